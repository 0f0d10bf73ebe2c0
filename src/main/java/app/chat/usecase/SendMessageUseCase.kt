package app.chat.usecase

import app.state.SuccessState
import com.branelor.chat.provider.domain.models.Message
import model.Association
import repository.ChatRepository

/** Sends a message to a chat thread through the chat repository. */
class SendMessageUseCase(val chatRepository: ChatRepository) {

    // resourceInfo ties the message to a resource, such as the PBIS note it reports
    suspend operator fun invoke(threadId: String, text: String, resourceInfo: Association? = null): SendMessageResult =
        when (val result = chatRepository.sendMessage(threadId, text, resourceInfo)) {
            is SuccessState -> MessageSent(result.data as Message)
            else -> EmptyErrorResult
        }
}
