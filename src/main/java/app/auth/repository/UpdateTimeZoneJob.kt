package app.auth.repository

import model.TimeZoneItem
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.AnyApiResult as Result
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one time zone change under the shared lock, so it cannot interleave with other jobs that
 * hold the same Mutex.
 */
private class UpdateTimeZoneJob(
    private val lock: Mutex,
    private val dependencies: AuthRepository,
    private val request: TimeZoneItem,
    private val userId: String,
) {
    suspend operator fun invoke(): Result = lock.withLock {
        // Without stored state the time zone is only saved locally.
        dependencies.localSource.observeState().first() ?: run {
            dependencies.localSource.updateState(request)
            return@withLock ApiSuccess(Unit)
        }
        // With stored state, the server is updated first and the local state only after it
        // accepts, so a failed call leaves local data unchanged.
        return@withLock when (
            val result = dependencies.remoteSource.updateUserAttributes(
                userId,
                UpdateUserDataAttributes.TimeZone(request.id),
            )
        ) {
            is ApiSuccess -> {
                dependencies.localSource.updateState(request)
                ApiSuccess(Unit)
            }
            is ApiFailure -> result
        }
    }
}
