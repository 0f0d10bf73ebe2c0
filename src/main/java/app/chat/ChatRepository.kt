package app.chat

/** Chat threads by id, as the notifications delegate fetches them on the io dispatcher. */
interface ChatRepository {
    suspend fun fetchChatThread(threadId: String, participants: List<Any?>): Any?
}
