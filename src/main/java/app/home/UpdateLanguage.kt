package app.home

import app.model.Language

/**
 * Wraps the language to update; data class equality follows the language.
 */
data class UpdateLanguage(val language: Language) : ChatRepository
