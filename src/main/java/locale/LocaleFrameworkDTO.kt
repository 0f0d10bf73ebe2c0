package locale

/**
 * Carries a language and country pair with its display name, as plain strings.
 */
data class LocaleFrameworkDTO(
    val language: String,
    val country: String,
    val displayName: String
)
