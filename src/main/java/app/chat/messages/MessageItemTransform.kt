package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import entity.MessageItem

/** Maps each paged stored message to the row the thread shows, with the first commit's MessageUiMapper. */
class MessageItemTransform(
    private val viewModel: ChatViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any) -> MessageUI {
    override suspend fun invoke(item: Any): MessageUI = MessageUiMapper(viewModel)(item as MessageItem)
}
