package app.chat.sync

import app.chat.messages.messagesThreadDao
import app.chat.models.ListItem as MessageSender
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector
import repository.ChatRepository

class NewerMessagesCollector(
    private val repository: ChatRepository,
    private val message: Message
) {
    // Called as a flow builder's block with the builder's collector
    suspend operator fun invoke(collector: FlowCollector<List<MessageSender>>) = collect(collector)

    suspend fun collect(collector: FlowCollector<List<MessageSender>>) {
        // No stored message for this delivery id yields an empty list rather than an error.
        val data = repository.messagesThreadDao.getMessage(message.deliveryId)
        val senders = data?.let { messagesData ->
            messagesData.participants?.takeIf { it.isNotEmpty() }?.let { participants ->
                val senderId = messagesData.sender?.id ?: ""
                // Keeps participants other than the sender whose last read time is strictly after
                // the message creation time; equal times are excluded.
                participants.filter { participant ->
                    participant.userId != senderId &&
                        participant.lastMessageReadAt > com.bumptech.glide.c_2.A(com.bumptech.glide.c_2.H(messagesData.entity?.createdAt))
                }.map { participant ->
                    repository.mapper.toMessageSender(repository.messagesThreadDao.getParticipant(participant.userId))
                }
            }
        } ?: emptyList()
        // Always emits exactly one list, possibly empty.
        collector.emit(senders)
    }
}
