package threads

import app.chat.usecase.CreateChatThreadFailure
import app.chat.usecase.CreateChatThreadResult
import app.chat.usecase.ThreadSuccess
import app.state.SuccessState
import model.ChatThread
import repository.ChatRepository

/** Creates a chat thread through the chat repository. */
class CreateChatThreadUseCase(val chatRepository: ChatRepository) {

    suspend operator fun invoke(districtId: String, participantIds: List<String>): CreateChatThreadResult =
        when (val result = chatRepository.createThread(districtId, participantIds)) {
            is SuccessState -> ThreadSuccess(result.data as ChatThread)
            else -> CreateChatThreadFailure
        }
}
