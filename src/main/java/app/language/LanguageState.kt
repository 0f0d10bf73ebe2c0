package app.language

import app.model.Language

/**
 * Null currentLanguage or languages means that value has not been provided.
 */
data class LanguageState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?,
) {
    /**
     * Prints the name State instead of LanguageState.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
