package com.branelor.submit.assignment.worker

import app.chat.models.ListItem
import app.result.getOrNull
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.AssociationDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import repository.ChatRepository
import rooms.GetRoomsUser

/**
 * Assignment questions over the chat: the assignment's thread is the chat thread of the assignment's
 * id. A question is stored at once with status 1 (sending) under a local id, which is also its
 * delivery id; the worker posts it, and the server's copy comes back on [messages] under that id.
 */
class ChatAssignmentMessageRepository(
    // Built on first use: the chat's base URL is only known once the signed-in user's settings are stored
    private val chatRepositoryProvider: javax.inject.Provider<ChatRepository>,
    private val getRoomsUser: GetRoomsUser,
) : AssignmentMessageRepository {

    private val chatRepository get() = chatRepositoryProvider.get()

    // The server's copy of each confirmed message by its local id, kept together so that no confirmation replaces another
    private val confirmed = MutableStateFlow<Map<String, Message>>(emptyMap())

    override val messages: Flow<Message?> = confirmed.transform { it.values.forEach { message -> emit(message) } }

    // Latest copy of each message a send is working on, by id
    private val cache = ConcurrentHashMap<String, Message>()

    override suspend fun getMessageById(messageId: String): Message =
        cache[messageId] ?: chatRepository.loadReceiptStatus(messageId)

    override suspend fun cacheMessage(message: Message) {
        cache[message.id] = message
    }

    /** Posts the message to its thread; a retry first marks the stored copy as sending again. */
    override suspend fun syncMessage(message: Message, retry: Boolean) {
        if (retry) updateMessage(message.copy(status = 1))
        val body = MessageDTO(
            deliveryId = message.id,
            chatThreadId = message.chatThreadId,
            content = message.content,
            association = AssociationDTO(message.association.id, message.association.text, message.association.type.name)
        )
        val response = chatRepository.api.sendMessage(message.chatThreadId, body)
        val sent = response.body()
        if (!response.isSuccessful || sent == null) throw IllegalStateException("Message not sent: ${response.code()}")
        // The server's copy under the local id, so the sender can match it to the question it posted.
        confirmed.update { it + (message.id to chatRepository.mapper.toMessage(sent).copy(id = message.id, deliveryId = message.id)) }
    }

    /** Replaces the stored row of the message (found by its delivery id) with this copy. */
    override suspend fun updateMessage(message: Message) {
        val dao = chatRepository.participantDao
        val key = message.deliveryId.ifEmpty { message.id }
        withContext(Dispatchers.IO) {
            dao.database.compileStatement("DELETE FROM MessageEntity WHERE message_id = ?").use {
                it.bindString(1, key)
                it.executeUpdateDelete()
            }
        }
        chatRepository.saveMessage(message)
    }

    override suspend fun createMessage(assignmentId: String, content: String): String {
        val user = getRoomsUser().getOrNull()
        val id = UUID.randomUUID().toString()
        val message = Message(
            id = id,
            deliveryId = id,
            chatThreadId = assignmentId,
            createdAt = Instant.now().toString(),
            createdBy = ListItem(
                user?.userId.orEmpty(), user?.firstName.orEmpty(), user?.lastName.orEmpty(),
                user?.avatarUrl.orEmpty(), user?.email.orEmpty(), "", ""
            ),
            messageAttachments = emptyList(),
            content = content,
            status = 1
        )
        cacheMessage(message)
        chatRepository.saveMessage(message)
        return id
    }
}
