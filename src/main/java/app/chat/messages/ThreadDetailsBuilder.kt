package app.chat.messages

import app.chat.data.ChatWithParticipants
import app.chat.model.ChatParticipant
import app.chat.model.ChatThread
import app.result.ResultUtils as ChatViewState
import app.serialization.orFalse
import com.bumptech.glide.c_2

/**
 * Builds a [ChatThread] from a stored chat and its participants, leaving out the current user,
 * and maps it for the UI.
 */
internal class ThreadDetailsBuilder(
    private val repository: ChatThreadRepository,
) : suspend (ChatWithParticipants) -> Any? {

    override suspend fun invoke(chatWithParticipants: ChatWithParticipants): Any? {
        val uiMapper = repository.threadUiMapper
        val chatEntity = chatWithParticipants.chat
        val threadMapper = repository.threadMapper
        val participants = chatWithParticipants.participants
        // With no current user the id is empty, so no participant is left out as the current user.
        val currentUser = ChatViewState.dataOrNull(repository.userRepository.getCurrentUser())
        val userId = currentUser?.id ?: ""

        // Each missing field on a null chat falls back to an empty value, false, or the defaults
        // below.
        val id = chatEntity?.id ?: ""
        val classId = chatEntity?.classId ?: ""
        val ownerId = chatEntity?.ownerId ?: ""
        val ownerName = chatEntity?.ownerName ?: ""
        val title = chatEntity?.title ?: ""
        // The title built from others' names reads like "Ann Lee, Bo Kim" for two other people.
        val otherParticipants = participants.filter { it.userId != userId }
        val name = threadMapper.buildTitle(
            title,
            otherParticipants.joinToString(", ") { "${it.firstName} ${it.lastName}" }
        )
        val totalParticipants = c_2.z(chatEntity?.totalParticipants).toString()
        val lastMessage = chatEntity?.lastMessage ?: ""
        val lastMessageSender = chatEntity?.lastMessageSender ?: ""

        val participantList = ArrayList<ChatParticipant>()
        // The current user is left out of the participant list in the same way as the title names.
        participants.map { participant ->
            if (participant.userId != userId) {
                participantList.add(
                    ChatParticipant(
                        participant.id,
                        participant.userId,
                        participant.firstName,
                        participant.lastName,
                        participant.avatarUrl,
                        participant.role,
                        participant.email,
                        isMuted = participant.isMuted
                    )
                )
            }
        }

        val messageCount = c_2.z(chatEntity?.messageCount)
        val isGroup = (chatEntity?.isGroup).orFalse()
        val unreadCount = c_2.z(chatEntity?.unreadCount)
        val flaggedCount = c_2.z(chatEntity?.flaggedCount)
        val isArchived = (chatEntity?.isArchived).orFalse()
        val labels = chatEntity?.labels ?: emptyList()
        val avatarUrl = chatEntity?.avatarUrl ?: ""
        // A missing thread type falls back to the default type.
        val threadType = chatEntity?.threadType ?: "THREAD_TYPE_DEFAULT"
        val updatedAt = c_2.A(chatEntity?.updatedAt)
        // The current user's own participant record in this chat
        val currentParticipant = participants.firstOrNull {
            // The record must match both the user and this chat's id; with a null chat nothing
            // matches, so isMuted is false.
            it.userId == userId && chatEntity?.id == it.threadId
        }
        // Muting comes from the current user's participant record, not from the chat itself.
        val isMuted = (currentParticipant?.isMuted).orFalse()
        val isReadOnly = (chatEntity?.isReadOnly).orFalse()
        val status = chatEntity?.status ?: ""
        val createdBy = chatEntity?.createdBy ?: ""
        val description = chatEntity?.description ?: ""

        val thread = ChatThread(
            id,
            classId,
            ownerId,
            ownerName,
            name,
            totalParticipants,
            lastMessage,
            participantList,
            lastMessageSender,
            isGroup,
            unreadCount,
            messageCount,
            flaggedCount,
            isArchived,
            labels,
            avatarUrl,
            threadType,
            updatedAt,
            isMuted,
            isReadOnly,
            status,
            createdBy,
            description
        )
        return uiMapper.toThreadUi(thread)
    }
}
