package app.login.dialogs

import java.util.Locale

/** What the translations onboarding screen shows: the user's locale, the app's locale and the chosen one. */
data class TranslationsOnboardingState(
    @JvmField val userLocale: Locale? = null,
    @JvmField val appLocale: Locale? = null,
    @JvmField val selectedLocale: Locale? = null,
)
