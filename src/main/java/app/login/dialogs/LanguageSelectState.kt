package app.login.dialogs

import app.model.Language

/**
 * currentLanguage may be null while no language is selected yet.
 */
data class LanguageSelectState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: SingleSelectionQuestion,
)
