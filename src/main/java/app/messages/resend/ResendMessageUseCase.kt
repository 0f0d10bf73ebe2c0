package app.messages.resend

import app.state.UiResult
import com.branelor.chat.ui.models.MessageUI
import repository.ChatRepository
import app.chat.messages.deleteLocalMessage

/** Posts a message that failed to send again, with its text, to its thread. */
class ResendMessageUseCase(val chatRepository: ChatRepository) {

    // Once the server has taken it, the failed copy kept on the device goes.
    suspend operator fun invoke(message: MessageUI): UiResult =
        chatRepository.sendMessage(message.chatThreadId, message.content, null).also {
            if (it is app.state.SuccessState) chatRepository.deleteLocalMessage(message.id)
        }
}
