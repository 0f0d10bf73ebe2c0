package chat

/** A chat thread mapped from the server for the thread list: title, last message, counts and flags. */
data class Chat(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: String,
    val lastMessage: String,
    val participants: List<ListItem>,
    val sentAt: String,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val totalParticipants: Int,
    val flaggedMessageCount: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val translateMessages: Boolean,
    val showTranslateBanner: Boolean,
    val resolutionType: String,
    val flagStatus: String,
    val visibility: String
)
