package badge

/**
 * Pairs a count with the classId and BadgeType it belongs to.
 */
data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType,
    // Set by the rooms menu on the badges of the class it shows as selected
    val isSelected: Boolean = false
)
