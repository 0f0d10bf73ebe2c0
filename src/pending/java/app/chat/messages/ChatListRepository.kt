package app.chat.messages

import app.chat.dao.ChatDao
import app.classes.selection.ClassSelectionViewModel

/** The chats of the selected class: the class selection and the local chats table. */
class ChatListRepository(
    val classRepository: ClassSelectionViewModel,
    val chatDao: ChatDao
)
