package entity

/** The flag_details_reporter_* columns of a stored message. */
data class FlagReporter(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val friendlyId: String?,
    val userId: String?
)
