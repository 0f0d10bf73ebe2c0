package app.chat.model

/** A participant of a chat thread; threadId is the thread the stored record belongs to. */
data class ChatParticipant(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val role: String,
    val email: String,
    val threadId: String = "",
    val isMuted: Boolean = false
)
