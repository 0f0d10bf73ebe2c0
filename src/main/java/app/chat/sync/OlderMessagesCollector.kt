package app.chat.sync

import app.chat.messages.messagesThreadDao
import app.chat.models.ListItem as MessageSender
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector
import repository.ChatRepository

class OlderMessagesCollector(
    private val repository: ChatRepository,
    private val message: Message
) {
    // Called as a flow builder's block with the builder's collector
    suspend operator fun invoke(collector: FlowCollector<List<MessageSender>>) = collect(collector)

    suspend fun collect(collector: FlowCollector<List<MessageSender>>) {
        val data = repository.messagesThreadDao.getMessage(message.deliveryId)
        val senders = data?.let { messagesData ->
            messagesData.participants?.takeIf { it.isNotEmpty() }?.let { participants ->
                val senderId = messagesData.sender?.id ?: ""
                // Keeps non-sender participants whose last read time is strictly before the
                // message creation time, the mirror of the newer-messages filter.
                participants.filter { participant ->
                    participant.userId != senderId &&
                        participant.lastMessageReadAt < com.bumptech.glide.c_2.A(com.bumptech.glide.c_2.H(messagesData.entity?.createdAt))
                }.map { participant ->
                    repository.mapper.toMessageSender(repository.messagesThreadDao.getParticipant(participant.userId))
                }
            }
        } ?: emptyList()
        // Emits once per collect call, an empty list when there is no data or no participants.
        collector.emit(senders)
    }
}
