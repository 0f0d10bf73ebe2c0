package analytics.params

/**
 * DataDog fields for SendChatMessage; trackMessageSent sends "Rooms" regardless of productSection.
 */
data class DataDogSentMessageParams(
    val classId: String,
    val threadId: String,
    val productSection: String = "Rooms",
    val messageType: String,
)
