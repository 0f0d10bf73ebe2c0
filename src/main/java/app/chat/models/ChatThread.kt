package app.chat.models

/** A chat thread as the thread list shows it: who is in it, its last activity and its flags. */
data class ChatThread(
    val id: String,
    val participants: List<ListItem>,
    val threadType: String,
    val threadName: String,
    val lastMessageAt: String,
    val threadCreator: String,
    val isMuted: Boolean,
    val unreadCount: Int,
    val isReported: Boolean
)
