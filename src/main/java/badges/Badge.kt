package badges

/** An unread count of a class, as the rooms menu shows it on the tab [type] it counts for. */
data class Badge(
    val count: Int,
    val classId: String,
    val type: BadgeSection
)

/** The class tab a badge counts for, in the order the rooms menu maps them to its tabs. */
enum class BadgeSection { STREAMS, CLASSWORK, MATERIALS, MESSAGES, BEHAVIOR }
