package rooms

/**
 * Dates such as updatedAt and archivedAt stay raw strings, so parsing and time zone handling fall
 * to callers; notification preferences are untyped.
 */
data class RoomsUser(
    val userId: String,
    val active: Boolean,
    val districtId: String,
    val clientId: String,
    val initials: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val updatedAt: String,
    val archivedAt: String,
    val timeZone: String,
    val notificationPreferences: List<*>,
    val phoneNumber: String
)
