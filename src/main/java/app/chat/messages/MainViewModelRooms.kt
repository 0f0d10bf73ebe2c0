package app.chat.messages

import mainscreen.MainViewModel

/** Rooms screens are tracked only for a user with rooms access. */
fun MainViewModel.isRoomsEnabled(): Boolean = hasRoomsAccess()
