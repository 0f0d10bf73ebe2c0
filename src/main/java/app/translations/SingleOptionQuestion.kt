package app.translations

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.attachments.AttachmentOpener
import app.flow.BaseViewModel
import app.language.LanguageState
import app.language.LanguageUpdateEvent
import app.model.Language
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * View model of the language selection screen: the languages the device knows, each under its own
 * name, and the app's current one. Choosing a language makes it the app's language.
 */
class SingleOptionQuestion : BaseViewModel<LanguageUpdateEvent, LanguageState>() {

    fun state(): StateFlow<LanguageState> = state

    override fun initialState(): LanguageState {
        val languages = Locale.getAvailableLocales()
            .map { it.language }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { language(Locale(it)) }
            .sortedBy { it.languageName }
        val current = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
        return LanguageState(isLoading = false, currentLanguage = language(Locale(current.language)), languages = languages)
    }

    override fun onAction(action: LanguageUpdateEvent) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(action.language.code))
        (state as MutableStateFlow<LanguageState>).value = state.value.copy(currentLanguage = action.language)
    }

    private fun language(locale: Locale) = Language(AttachmentOpener.displayName(locale), locale.toLanguageTag())
}
