package com.branelor.submit.assignment.worker

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.Flow

/** Stored messages of assignment threads and their sync with the chat server. */
interface AssignmentMessageRepository {
    /** Messages as the server confirms them. */
    val messages: Flow<Message?>

    suspend fun getMessageById(messageId: String): Message

    suspend fun cacheMessage(message: Message)

    suspend fun syncMessage(message: Message, retry: Boolean)

    suspend fun updateMessage(message: Message)

    /** Stores a new outgoing question on the assignment's thread and returns its id. */
    suspend fun createMessage(assignmentId: String, content: String): String
}
