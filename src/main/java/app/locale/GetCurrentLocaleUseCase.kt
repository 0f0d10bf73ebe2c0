package app.locale

import app.auth.AuthRepository
import app.model.Language
import app.school.SchoolListSource
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * The app's current language: the signed-in user's locale, or the device locale before a profile is
 * stored. Its code is the language tag the servers take as the locale parameter, e.g. "en-US".
 */
class GetCurrentLocaleUseCase(
    private val authRepository: AuthRepository,
    // A provider: the school list is built from the api client, whose interceptor takes this use case.
    private val schoolListSource: javax.inject.Provider<SchoolListSource>,
    private val applicationScope: CoroutineScope
) {
    suspend operator fun invoke(): Language {
        val locale = authRepository.cache.userProfile.value?.locale ?: Locale.getDefault()
        return Language(locale.displayName, locale.toLanguageTag())
    }

    suspend fun execute() = invoke()

    suspend fun getLocale() = invoke()

    suspend fun getCurrentLocale() = invoke()
}
