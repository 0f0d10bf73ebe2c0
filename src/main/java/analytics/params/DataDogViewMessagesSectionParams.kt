package analytics.params

/**
 * DataDog fields for viewing the messages section, keyed by classId.
 */
data class DataDogViewMessagesSectionParams(
    val classId: String,
    val productSection: String = "Rooms",
)
