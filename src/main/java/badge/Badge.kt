package badge

/**
 * Pairs a count with the classId and BadgeType it belongs to.
 */
data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType
)
