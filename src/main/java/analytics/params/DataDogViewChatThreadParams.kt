package analytics.params

/**
 * DataDog fields for viewing a thread; only productSection has a default.
 */
data class DataDogViewChatThreadParams(
    val classId: String,
    val threadId: String,
    val threadType: String,
    val productSection: String = "Rooms",
)
