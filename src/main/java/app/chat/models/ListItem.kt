package app.chat.models

/**
 * A chat participant: guardians are participants themselves, associatedUser names the students a
 * guardian stands for, lastMessageReadAt is the participant's read marker in epoch millis.
 */
data class ListItem(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val employeeCategory: String,
    val guardians: List<ListItem>,
    val associatedUser: String,
    val lastMessageReadAt: Long = 0L,
    val visibleTranslation: Boolean
) {
    // A sender rebuilt from the UI: participantType is its employeeCategory, wards its associatedUser
    constructor(
        userId: String,
        firstName: String,
        lastName: String,
        avatarUrl: String,
        email: String,
        participantType: String,
        wards: String
    ) : this("", userId, firstName, lastName, avatarUrl, email, participantType, emptyList(), wards, 0L, false)

    val participantType: String get() = employeeCategory

    val wards: String get() = associatedUser
}
