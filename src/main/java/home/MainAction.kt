package home

import app.model.Language

/** What the user does on the main screen. */
interface MainAction

object SyncClicked : MainAction

object RetryClicked : MainAction

object NoAction : MainAction

object LoginClicked : MainAction

object DismissTranslationOnboarding : MainAction

data class SelectLanguage(val language: Language) : MainAction
