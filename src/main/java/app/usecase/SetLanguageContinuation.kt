package app.usecase

import android.support.v4.media.session.I
import app.branelor.handlers.NewsState
import app.model.UserProfile
import app.result.Outcome
import app.result.Outcome.Success
import kotlinx.coroutines.sync.Mutex
import java.util.Locale

internal suspend fun setLanguage(mutex: Mutex, state: NewsState, locale: Locale) : Outcome<*> {
    // The whole fetch, locale update and preference write run under the mutex, so concurrent
    // language changes take turns.
    mutex.lock(null)
    try {
        return state.binding.fetchUserProfile().let { res: Outcome<*> ->
            if (res !is Success) res else state.authRepository.updateLocale((res.data as UserProfile).id, locale).I()
        }.let { res: Outcome<*> ->
            if (res !is Success) res else {
                // The preference flag is written only after both the profile fetch and the locale
                // update succeed.
                val editor = state.preferences.sharedPreferences.edit()
                editor.putBoolean("key_language_preference", true)
                editor.apply()
                Success(Unit)
            }
        }
    } finally {
        // Unlocking in finally releases the mutex even when a call throws or the coroutine is
        // cancelled.
        mutex.unlock(null)
    }
}
