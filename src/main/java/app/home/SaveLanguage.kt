package app.home

import java.util.Locale

/**
 * Action carrying the locale the user picked to save as language.
 */
data class SaveLanguage(
    val selectedLanguage: Locale
) : HomeAction()
