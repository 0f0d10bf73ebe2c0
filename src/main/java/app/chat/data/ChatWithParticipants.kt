package app.chat.data

import app.chat.model.ChatParticipant

/** A stored chat row together with the participant rows stored for it. */
data class ChatWithParticipants(
    val chat: StoredChat?,
    val participants: List<ChatParticipant>
)

/** A stored chat row; any field may be missing from the stored copy. */
data class StoredChat(
    val id: String?,
    val classId: String?,
    val ownerId: String?,
    val ownerName: String?,
    val title: String?,
    val totalParticipants: Int?,
    val lastMessage: String?,
    val lastMessageSender: String?,
    val messageCount: Int?,
    val isGroup: Boolean?,
    val unreadCount: Int?,
    val flaggedCount: Int?,
    val isArchived: Boolean?,
    val labels: List<String>?,
    val avatarUrl: String?,
    val threadType: String?,
    val updatedAt: Long?,
    val isReadOnly: Boolean?,
    val status: String?,
    val createdBy: String?,
    val description: String?
)
