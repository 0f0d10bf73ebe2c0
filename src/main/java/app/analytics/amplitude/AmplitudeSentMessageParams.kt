package app.analytics.amplitude

/** Amplitude fields of the announcement-details-viewed event. */
data class AmplitudeSentMessageParams(
    val roomId: String,
    val contentSource: String,
    val hasUnreadContent: Boolean,
    val numberOfAttachments: Int,
    val numberOfLinks: Int,
    val bodyNumberOfCharacters: Int,
    val ui_source: String,
    val building_id: String,
)
