package entity

/** The flag_details_* columns of a stored message; messageId is the flag id. */
data class FlagDetails2(
    val status: String?,
    val messageId: String?,
    val resolvedAt: String?,
    val resolutionType: String?,
    val reportedBy: FlagReporter?
)
