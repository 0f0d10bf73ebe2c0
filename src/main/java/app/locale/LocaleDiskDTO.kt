package app.locale

/**
 * Holds a locale's display name together with its code.
 */
data class LocaleDiskDTO(
    val name : String,
    val code : String
)
