package app.chat.data

/** A stored chat thread with its participants, as the thread list shows it. */
data class Chat(
    val id: String,
    val title: String,
    val attachmentCount: String,
    val timeAgo: String,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val participants: List<ListItem>,
    val lastMessage: String,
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
