package app.login.dialogs

/**
 * An action sent from the language selection screen.
 */
sealed class LanguageAction
