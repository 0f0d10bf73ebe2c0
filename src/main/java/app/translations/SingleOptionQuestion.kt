package app.translations

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentOpener
import app.branelor.handlers.NewsState
import app.flow.BaseViewModel
import app.language.LanguageState
import app.language.LanguageUpdateEvent
import app.model.Language
import app.result.Outcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * View model of the language selection screen: the languages the device knows, each under its own
 * name, and the app's current one. Choosing a language makes it the app's language and sets it as
 * the user's through the set-preferred-language use case ([NewsState] branch 6).
 */
class SingleOptionQuestion(private val setPreferredLanguage: NewsState) : BaseViewModel<LanguageUpdateEvent, LanguageState>() {

    /** True once a chosen language is set on the server and marked chosen: the prompt is answered. */
    val languageSet: LiveData<Boolean> = MutableLiveData(false)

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
        viewModelScope.launch {
            if (setPreferredLanguage.updateLanguage(Locale.forLanguageTag(action.language.code)) is Outcome.Success) {
                (languageSet as MutableLiveData).value = true
            }
        }
    }

    private fun language(locale: Locale) = Language(AttachmentOpener.displayName(locale), locale.toLanguageTag())
}
