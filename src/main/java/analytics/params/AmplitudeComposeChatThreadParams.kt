package analytics.params

/**
 * Amplitude fields for composing a chat thread; roomType defaults to "classrooms".
 */
data class AmplitudeComposeChatThreadParams(
    val roomId: String,
    val roomType: String = "classrooms",
    val threadId: String,
    val participants: String,
    val buildingId: String,
)
