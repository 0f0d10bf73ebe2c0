package app.chat.messages

import com.branelor.chat.ui.models.MessageUI

class ResendMessageTask(
    private val chatViewModel: ChatViewModel,
    private val item: MessageUI
) {
    suspend fun resend() {
        // Only messages whose status is 2 are inserted again; for any other status this does
        // nothing.
        if (item.status == 2) {
            chatViewModel.messagesThreadRepository.saveMessage(chatViewModel.mapper.toMessage(item))
        }
    }
}
