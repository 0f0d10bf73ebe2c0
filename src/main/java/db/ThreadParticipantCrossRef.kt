package db

/** A ParticipantChatThreadCrossRef row: links a participant (by userId) to a chat thread. */
data class ThreadParticipantCrossRef(
    val chatThreadId: String,
    val userId: String
)
