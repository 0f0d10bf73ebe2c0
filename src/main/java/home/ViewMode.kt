package home

import app.product.StreamUtils

/** The main screen shows the list view. */
object ListViewMode : StreamUtils

/** The main screen shows the rooms view. */
object RoomsViewMode : StreamUtils
