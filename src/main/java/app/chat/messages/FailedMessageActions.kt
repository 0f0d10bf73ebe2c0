package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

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
