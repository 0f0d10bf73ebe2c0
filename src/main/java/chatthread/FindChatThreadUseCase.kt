package chatthread

import app.chat.usecase.ChatThreadNotFound
import app.chat.usecase.FindChatThreadResult
import app.chat.usecase.FindThreadSuccess
import app.chat.usecase.MissingChatThread
import app.flow.AppDatabase
import app.state.ErrorState
import app.state.SuccessState
import kotlinx.coroutines.withContext
import model.ChatThread
import repository.ChatRepository

/** Finds a chat thread through the chat repository. */
class FindChatThreadUseCase(val threadRepository: ChatRepository, val database: AppDatabase) {

    // The thread of the district between the user and participantIds; a 404 means none exists yet
    suspend operator fun invoke(districtId: String, userId: String, participantIds: List<String>): FindChatThreadResult =
        withContext(database.io) {
            when (val result = threadRepository.fetchThread(districtId, (participantIds + userId).distinct())) {
                is SuccessState -> FindThreadSuccess(result.data as? ChatThread)
                is ErrorState -> if (result.data == 404) ChatThreadNotFound else MissingChatThread
                else -> MissingChatThread
            }
        }
}
