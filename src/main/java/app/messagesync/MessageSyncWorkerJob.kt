package app.messagesync

import androidx.work.ListenableWorker
import com.branelor.chat.provider.domain.models.Message
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logging.Logger

/**
 * Tries to sync one stored message and waits for the repository to emit its updated copy; any
 * failure marks the message with status 2 instead of rethrowing.
 */
suspend fun AssignmentMessageThreadWorker.doMessageSync(): ListenableWorker.Result {
    // A missing "message_id" input becomes an empty id and is still looked up.
    val messageId = inputData.getString("message_id") ?: ""
    val message = repository.getMessageById(messageId)
    return try {
        repository.cacheMessage(message)
        repository.syncMessage(message, false)
        repository.updateMessage(message)
        // Only the first matching emission counts; after 6000 ms without one, the timeout
        // exception lands in the catch below.
        withTimeout(6000L) {
            repository.messages
                .filterNotNull()
                .filter { it.id == message.id }
                .onEach { updated ->
                    repository.cacheMessage(updated)
                    // Stores a fresh message with only these fields taken over; all others keep their defaults.
                    repository.updateMessage(
                        Message(
                            id = updated.id,
                            chatThreadId = updated.chatThreadId,
                            createdAt = updated.createdAt,
                            createdBy = updated.createdBy,
                            association = updated.association,
                            messageAttachments = updated.messageAttachments,
                            content = updated.content,
                            readReceipts = updated.readReceipts,
                            status = updated.status
                        )
                    )
                }
                .map { ListenableWorker.Result.success() }
                .first()
        }
    } catch (e: Exception) {
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        // Every other exception, including the timeout, ends here and the worker still returns Result.success().
        Logger.error(e.message)
        // The failed copy is written to both the cache and the stored message, so both hold status
        // 2.
        message.copy(status = 2).apply {
            repository.cacheMessage(this)
            repository.updateMessage(this)
        }
        ListenableWorker.Result.success()
    }
}
