package app.chat.sync

import app.chat.dao.MessagesQueryCallable
import app.chat.dao.RoomFlow
import app.chat.messages.TransformingFlow
import app.chat.messages.messagesThreadDao
import androidx.room.RoomSQLiteQuery as AttachmentOpener
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ChatRepository
import wrapper.ListWrapper

class IncomingMessageHandler(
    private val repository: ChatRepository,
    private val chatThreadId: String,
    private val rawBody: String,
    private val currentUserId: String,
    private val fetchTranslation: Boolean
) {
    suspend fun handle() {
        // Only rows with status '1' in this thread, newest first.
        val signature = "SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC"
        val roomStatement = AttachmentOpener.acquire(signature, 1)
        roomStatement.bindString(1, chatThreadId)
        // The flow re-runs the query when any of these three tables changes.
        val tableNames = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
        val queryFlow = RoomFlow(
            repository.messagesThreadDao.database as MessagesListDB,
            tableNames,
            MessagesQueryCallable(repository.messagesThreadDao, roomStatement, 1),
            null
        )
        val mapped = ListWrapper(3, queryFlow)
        val transformed = TransformingFlow(14, mapped, repository)
        // stateIn suspends until the current list is loaded; messagesFlow.value keeps that list
        // below after the child scope that collects it is cancelled.
        val messagesJob = Job(repository.coroutineScope.coroutineContext[Job])
        val messagesFlow = transformed.stateIn(CoroutineScope(repository.coroutineScope.coroutineContext + messagesJob))
        messagesJob.cancel()

        val bodyDto = repository.gson.fromJson(rawBody, BodyDTO::class.java)
        val payloadJson = bodyDto?.payload
        val messageDto = repository.gson.fromJson(payloadJson, MessageDTO::class.java)
        val message = repository.mapper.toMessage(messageDto)
        // Messages from other users are stored, translated first when fetchTranslation is set; own
        // messages are not saved here.
        if (com.bumptech.glide.c_2.r(message.createdBy.id) && currentUserId != message.createdBy.id) {
            if (fetchTranslation) {
                // collectLatest drops an unfinished save if a newer translation result arrives.
                repository.translate(message.id, Locale.getDefault().language).collectLatest(LocalizedMessageUpdater(repository, message)::emit)
            } else {
                repository.saveMessage(message)
            }
        }
        // An own message that is already in the thread only becomes the latest one; no refresh.
        if (currentUserId == message.createdBy.id) {
            val current = messagesFlow.value as List<Message>
            if (current.any { it.deliveryId == message.deliveryId }) {
                repository.latestThread.value = message.chatThreadId
                return
            }
        }
        // A refresh runs only after the repository is initialized, and it is launched in the
        // background, so handle returns before it finishes.
        if (repository.initialized) {
            repository.coroutineScope.launch {
                repository.refreshThread(chatThreadId)
            }
        }
    }
}
