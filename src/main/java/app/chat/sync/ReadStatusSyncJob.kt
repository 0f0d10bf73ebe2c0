package app.chat.sync

import repository.ChatRepository

/**
 * Sends one read-status update for a thread and user; lastReadAt and readAtText are passed through
 * unchanged as the numeric and text forms.
 */
class ReadStatusSyncJob(
    private val repository: ChatRepository,
    private val threadId: String,
    private val userId: String,
    private val lastReadAt: Long,
    private val readAtText: String
) {
    /**
     * The filter and join-mode strings are fixed, so every call uses the same server options.
     */
    suspend fun run() =
        repository.syncApi.syncReadStatus(
            threadId = threadId,
            userId = userId,
            messagesFilter = "MESSAGES_FILTER_UNSPECIFIED",
            joinReadStatus = "IGNORE_LAST_MESSAGE_READ_AT",
            lastReadAt = lastReadAt,
            lastReadAtTime = readAtText
        )
}
