package app.login.dialogs

/** Its simple name is the fragment tag of the no-rooms-access dialog. */
object NoRoomsAccessDialogKey
