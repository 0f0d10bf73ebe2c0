package app.chat.model

/** A chat thread with its details, built from the stored chat and its participants. */
data class ChatThread(
    val id: String,
    val classId: String,
    val ownerId: String,
    val ownerName: String,
    val name: String,
    val totalParticipants: String,
    val lastMessage: String,
    val participants: List<ChatParticipant>,
    val lastMessageSender: String,
    val isGroup: Boolean,
    val unreadCount: Int,
    val messageCount: Int,
    val flaggedCount: Int,
    val isArchived: Boolean,
    val labels: List<String>,
    val avatarUrl: String,
    val threadType: String,
    val updatedAt: Long,
    val isMuted: Boolean,
    val isReadOnly: Boolean,
    val status: String,
    val createdBy: String,
    val description: String
)
