package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.chat.models.ListItem
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import navigation.MessageFailedNavigator
import repository.ChatRepository

/** A row of the thread screen's failed-message sheet: the event that carries the failed message. */
typealias MessageListItem = ChatEvent

val MessageHolder.message: MessageUI get() = messageUI

/** Delete picked for a failed message: it goes out as a delete event, like a delete from its menu. */
class ProcessMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val message: MessageUI,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(DeleteMessageEvent(message.id))
    }
}

/** Resend picked for a failed message: it is posted again through the resend use case. */
class ProcessMessageUiCoroutine(
    private val viewModel: ChatViewModel,
    private val message: MessageUI,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resendMessageUseCase(message)
    }
}

/** Delete picked for a failed message: the copy kept on the device goes from the thread. */
fun ChatViewModel.removeFailedMessage(messageId: String) {
    viewModelScope.launch { messagesThreadRepository.deleteLocalMessage(messageId) }
}

/**
 * The failed-message sheet's cards, as its first-commit click handlers name them: going back is the
 * resend (MessageFailedClickListener 0), going to the main screen the delete (1).
 */
class FailedMessageNavigator(private val dialog: MessageFailedBottomSheetDialog) : MessageFailedNavigator {
    override fun goBack() = MessageFailedClickListener(dialog, 0).onClick(null)

    override fun goToMainScreen() = MessageFailedClickListener(dialog, 1).onClick(null)

    override fun trackRetrySendMessageWhenFailedEvent() = Unit

    override fun trackMessageDeletedEvent() = Unit
}

/**
 * A message the server did not take is kept on the device with status 2 (failed), under a local
 * id, sent by the signed-in user, so the thread shows it with its resend and delete options.
 */
suspend fun ChatRepository.keepFailedMessage(threadId: String, text: String, attachments: List<MessageAttachment>) {
    val id = "local-" + java.util.UUID.randomUUID()
    val sender = ListItem(currentUserId(), "", "", "", "", "", "")
    val createdAt = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()
    // Only the message row: the sender's participant row is the thread's own.
    participantDao.insertMessage(mapper.toMessageEntity(Message(id, id, threadId, createdAt, sender, messageAttachments = attachments, content = text, status = 2)))
}

/** Removes the stored message whose id is given (a failed one, deleted or sent again). */
suspend fun ChatRepository.deleteLocalMessage(messageId: String) {
    val database = participantDao.database
    androidx.room.CoroutinesRoom.execute(database, true, java.util.concurrent.Callable {
        val statement = database.compileStatement("DELETE FROM MessageEntity WHERE backendId = ?")
        statement.bindString(1, messageId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    })
}

/** The open thread's live socket: what others post arrives while it is shown (onCleared unsubscribes). */
fun ChatViewModel.subscribeToThread(thread: com.branelor.chat.ui.models.ThreadUI) {
    viewModelScope.launch {
        messagesThreadRepository.subscribe(thread.id, messagesThreadRepository.currentUserId(), thread.translateMessages)
    }
}
