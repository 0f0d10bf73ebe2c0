package rooms

/**
 * Carries both a string userId and a numeric internalId, so lookups must use the matching
 * identifier.
 */
data class Ward(
    val userId: String,
    val internalId: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String
)
