package app.login.dialogs

import app.model.Language

/**
 * Action that carries the language chosen by the user.
 */
data class UpdateLanguage(val language: Language) : LanguageAction()
