package analytics.params

/**
 * Amplitude message-sent fields; trackMessageSent ignores productSection and messageType, sending
 * fixed values.
 */
data class AmplitudeSentMessageParams(
    val roomId: String,
    val threadId: String,
    val productSection: String = "classrooms",
    val messageType: String = "MESSAGE_TYPE_DEFAULT",
    val participants: String,
    val totalAttachments: Int,
    val buildingId: String,
    val uiSource: String?,
)
