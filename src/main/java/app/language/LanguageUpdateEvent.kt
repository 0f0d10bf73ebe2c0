package app.language

import app.model.Language

/**
 * The custom toString prints the name UpdateLanguage instead of the class name.
 */
data class LanguageUpdateEvent(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
