package app.usecase

import android.support.v4.media.session.D
import android.support.v4.media.session.I
import app.auth.repository.AuthRepository
import model.SyncRequest
import model.TimeZoneResponse
import app.profile.update.UserDataApi
import app.result.Outcome.Failure
import app.result.Outcome
import app.result.Outcome.Success
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

// kind selects which of the repository calls an instance performs
class RepositoryGateway(
    private val kind: Int,
    private val repository: AuthRepository
) {
    suspend fun fetchProfile(): Outcome<*> {
        // Kinds 0 and 1 call the remote source or the time zone info; any other kind reads the
        // local token.
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException when remoteSource is not a UserDataApi.
                val response = (repository.remoteSource as UserDataApi).fetchUserData()
                response.I()
            }
            1 -> {
                val response = repository.getTimeZoneInfos()
                response.I()
            }
            else -> {
                val token = repository.localSource.getToken()
                // A blank token counts as absent and yields Failure.
                val profile = token.takeUnless { it.isBlank() }
                if (profile != null) Success(profile) else Failure()
            }
        }
    }

    /**
     * This call ignores kind and behaves the same for every instance.
     */
    suspend fun loadCurrent(t: SyncRequest): Outcome<*> {
        val response = repository.updateUserSettings(t)
        return response.I()
    }

    suspend fun lookup(s: String): Outcome<*> {
        // Only kind 2 calls lookup; every other kind, including 0 and 1, calls resolve.
        return when (kind) {
            2 -> {
                val response = repository.remoteSource.lookup(s)
                response.I()
            }
            else -> {
                val response = repository.remoteSource.resolve(s)
                response.I()
            }
        }
    }

    suspend fun saveSubscriptions(q: TimeZoneResponse): Outcome<Unit> {
        // Any response for which D() is false becomes a bare Failure, so the response detail is
        // dropped.
        return if (repository.updateDeviceInfo(q).D())
            Success(Unit)
        else
            Failure()
    }

    fun subscriptionsFlow() = repository.localSource.store.let { store ->
        store.state.asStateFlow().flatMapLatest(M5.f_2(store, null))
    }
}
