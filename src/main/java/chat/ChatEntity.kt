package chat

/**
 * Only unreadMessages and unreadMessagesCount are mutable; every other field is fixed once the
 * entity is built.
 */
data class ChatEntity(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: Int,
    val lastMessage: String,
    val sentAt: String,
    var unreadMessages: Boolean,
    var unreadMessagesCount: Int,
    val totalParticipants: Int,
    val flaggedMessage: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val showTranslateBanner: Boolean,
    val flagStatus: String,
    val resolutionType: String,
    val visibility: String
)
