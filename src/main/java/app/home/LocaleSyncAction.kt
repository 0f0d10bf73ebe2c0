package app.home

import home.MainViewModel
import home.events

import app.model.Language
import java.util.Locale

class LocaleSyncAction(private val viewModel: MainViewModel, private val locale: Locale) {
    suspend fun run() {
        // Saves the preference before announcing it, so listeners observe the stored language.
        viewModel.setPreferredLanguage.updateLanguage(locale)
        viewModel.events.emit(UpdateLanguage(Language(locale.displayName, locale.toLanguageTag())))
    }
}
