package app.language

import android.support.v4.media.session.I
import app.auth.repository.AuthRepository
import app.result.Outcome
import kotlinx.coroutines.flow.first
import model.TimeZoneItem

/** The time zones the server offers, cached by the repository after the first fetch. */
class GetTimeZonesUseCase(private val repository: AuthRepository) {
    suspend fun fetchProfile(): Outcome<List<TimeZoneItem>> = repository.getTimeZoneInfos().I()
}

/** Saves the signed-in user's time zone on the server and locally. */
class SaveUserTimeZoneUseCase(private val repository: AuthRepository) {
    suspend fun saveUserTimeZone(timeZoneId: String): Outcome<Unit> {
        val userId = repository.localSource.observeState().first()?.id ?: ""
        return repository.updateTimeZone(userId, TimeZoneItem(timeZoneId)).I()
    }
}
