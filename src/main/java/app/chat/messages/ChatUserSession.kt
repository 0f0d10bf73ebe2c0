package app.chat.messages

import kotlinx.coroutines.flow.StateFlow
import rooms.RoomsUser

/** The signed-in rooms user of a chat screen; the thread's rows compare message senders with it. */
class ChatUserSession(val currentUser: StateFlow<RoomsUser>)
