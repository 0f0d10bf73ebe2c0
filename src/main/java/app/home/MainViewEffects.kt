package app.home

import app.model.Language

/** A submit went through; the activity hides the menu for it. */
object SubmitSuccess : ChatRepository

/** A submit finished. */
object SubmitResult : ChatRepository

/** The language was changed. */
object LanguageEvent : ChatRepository

/** Opens the class selection dialog. */
object OpenClassSelection : ChatRepository

/** Makes [language] the app's language. */
data class ChangeLanguage(val language: Language) : ChatRepository
