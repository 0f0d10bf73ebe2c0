package app.chat.messages

import app.chat.models.MessageType
import com.branelor.chat.ui.models.MessageUI

/**
 * Inserts the last-read separator row between two adjacent messages of which one is read and the
 * other not. [variant] 0 is the only separator the chat list uses.
 */
class MessageSeparatorGenerator(
    private val viewModel: ChatViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val variant: Int,
) : suspend (MessageUI?, MessageUI?) -> MessageUI? {
    override suspend fun invoke(before: MessageUI?, after: MessageUI?): MessageUI? {
        if (before == null || after == null || before.markAsRead == after.markAsRead) return null
        return MessageUI(
            chatThreadId = viewModel.selectedThread.value?.id ?: "",
            messageType = MessageType.MESSAGE_TYPE_SEPARATOR,
        )
    }
}
