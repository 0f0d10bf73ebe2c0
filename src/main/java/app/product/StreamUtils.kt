package app.product

/** The product the main screen shows: the list view or the rooms view. */
interface StreamUtils
