package app.login.dialogs

import java.util.Locale

/** What happens on the translations onboarding screen: locales read, and the user's choice. */
sealed interface TranslationsOnboardingEvent {
    // The user's own locale was read
    data class UserLocaleReceived(val userLocale: Locale) : TranslationsOnboardingEvent

    // The app's locale was read
    data class AppLocaleReceived(val appLocale: Locale) : TranslationsOnboardingEvent

    // The chosen language was applied
    data object LocaleChanged : TranslationsOnboardingEvent

    // The user picked a language
    data class OnLanguageSelected(val language: Locale) : TranslationsOnboardingEvent
}

// The events under the names the shrunk code imports them by
typealias UserLocaleReceived = TranslationsOnboardingEvent.UserLocaleReceived
typealias AppLocaleReceived = TranslationsOnboardingEvent.AppLocaleReceived
typealias LocaleChanged = TranslationsOnboardingEvent.LocaleChanged
typealias OnLanguageSelected = TranslationsOnboardingEvent.OnLanguageSelected
