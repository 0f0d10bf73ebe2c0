package app.auth.repository

import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.AnyApiResult as Result
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

/**
 * Sends the locale to the server as a BCP 47 language tag, for example Locale.US gives "en-US".
 */
private class UpdateLocaleJob(
    private val lock: Mutex,
    private val dependencies: AuthRepository,
    private val userId: String,
    private val locale: Locale,
) {
    suspend operator fun invoke(): Result = lock.withLock {
        return@withLock when (
            val result = dependencies.remoteSource.updateUserAttributes(
                userId,
                UpdateUserDataAttributes.Locale(locale.toLanguageTag()),
            )
        ) {
            is ApiSuccess -> {
                // The locale is saved locally only after the server accepts it, so both sides stay
                // in step when the call fails.
                dependencies.localSource.setLocale(locale)
                ApiSuccess(Unit)
            }
            is ApiFailure -> result
        }
    }
}
