package app.analytics.params

/**
 * Section event parameters; fileType may be null when no file type applies.
 */
data class AmplitudeMaterialsSectionParams(
    val roomId: String,
    val buildingId: String,
    val fileType: String?
)
