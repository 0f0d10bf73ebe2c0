package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import entity.MessageItem

/** Maps each paged stored message to the row the chat list shows, with [viewModel]'s mapper. */
class MessageItemTransform(
    private val viewModel: ChatViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any) -> MessageUI {
    override suspend fun invoke(item: Any): MessageUI = viewModel.mapper.toMessageUi(item as MessageItem)
}
