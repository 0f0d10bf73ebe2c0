package entity

/**
 * A ParticipantEntity row: userId, threadId, participantId, first_name, last_name, email,
 * avatar_url, type, wards (the associated user names) and translateMessages.
 */
data class MessageSender(
    val senderId: String,
    val threadId: String?,
    val participantId: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val avatarUrl: String?,
    val employeeCategory: String,
    val associatedUser: String,
    val visibleTranslation: Boolean
)
