package app.messages.resend

import app.state.UiResult
import com.branelor.chat.ui.models.MessageUI
import repository.ChatRepository

/** Posts a message that failed to send again, with its text, to its thread. */
class ResendMessageUseCase(val chatRepository: ChatRepository) {

    suspend operator fun invoke(message: MessageUI): UiResult =
        chatRepository.sendMessage(message.chatThreadId, message.content, null)
}
