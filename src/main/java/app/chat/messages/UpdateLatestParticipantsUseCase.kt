package app.chat.messages

import app.state.Result
import repository.ChatRepository

/** Fetches a thread's current participants from the server; the repository stores them with the thread. */
class UpdateLatestParticipantsUseCase(private val repository: ChatRepository) {
    suspend fun getLatestParticipant(threadId: String): Result = repository.getThreadParticipants(threadId)
}
