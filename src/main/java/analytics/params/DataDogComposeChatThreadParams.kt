package analytics.params

/**
 * DataDog fields for composing a thread; threadType defaults to "Regular".
 */
data class DataDogComposeChatThreadParams(
    val classId: String,
    val threadType: String = "Regular",
    val productSection: String = "Rooms",
    val participants: String,
)
