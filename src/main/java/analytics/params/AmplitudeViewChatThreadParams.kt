package analytics.params

/**
 * Amplitude fields for viewing a chat thread; uiSource may be null.
 */
data class AmplitudeViewChatThreadParams(
    val roomId: String,
    val threadId: String,
    val roomType: String = "classrooms",
    val totalParticipants: Int,
    val contentTranslated: Boolean,
    val totalAttachments: Int,
    val buildingId: String,
    val hasUnreadContent: Boolean,
    val uiSource: String?,
)
