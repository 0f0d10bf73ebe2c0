package app.analytics.params

/**
 * Parameters for a materials file-opened event; roomType defaults to "classrooms" when not given.
 */
data class AmplitudeMaterialsFileOpenedParams(
    val buildingId: String,
    val fileType: String,
    val roomType: String = "classrooms",
    val roomId: String,
)
