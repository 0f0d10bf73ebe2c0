package app.chat.messages

import androidx.room.RoomSQLiteQuery
import app.chat.dao.ChatDao
import app.chat.usecase.ChatSuccess
import app.chat.usecase.GetChatThreadUseCase
import app.classes.selection.ClassSelectionViewModel
import app.state.ErrorState
import app.state.SuccessState
import app.state.UiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repository.ChatRepository

/** The chats of the selected class: the class selection and the local chats table. */
class ChatListRepository(
    val classRepository: ClassSelectionViewModel,
    val chatDao: ChatDao,
    val messagesRepository: ChatRepository,
    val getChatThread: GetChatThreadUseCase
) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lists the class's threads from the server (each stored in the chats table), then fetches the
     * class's stored threads again; each fetched thread replaces its row in the chats table.
     */
    fun loadThreads(classId: String) {
        scope.launch {
            messagesRepository.fetchThreads(classId)
            val query = RoomSQLiteQuery.acquire("SELECT chatThreadId FROM chats WHERE class_id = ?", 1)
            query.bindString(1, classId)
            val threadIds = ArrayList<String>()
            try {
                chatDao.database.query(query).use { cursor ->
                    while (cursor.moveToNext()) threadIds.add(cursor.getString(0))
                }
            } finally {
                query.release()
            }
            threadIds.forEach { messagesRepository.fetchThread(it, emptyList()) }
        }
    }

    /** The thread [threadId] names, fetched and stored, as the list shows it (SuccessState of a Chat); else ErrorState. */
    suspend fun fetchThread(threadId: String): UiResult =
        (getChatThread(threadId) as? ChatSuccess)?.let { SuccessState(it.chat) } ?: ErrorState()
}
