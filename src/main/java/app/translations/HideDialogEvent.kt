package app.translations

/** Asks the screen showing a dialog to hide it. */
object HideDialogEvent
