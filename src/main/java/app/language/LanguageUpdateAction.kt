package app.language

import app.model.Language

/**
 * The toString text matches the event's, so both log as UpdateLanguage.
 */
data class LanguageUpdateAction(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
