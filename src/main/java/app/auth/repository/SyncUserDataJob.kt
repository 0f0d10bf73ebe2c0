package app.auth.repository

import model.SyncRequest
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.AnyApiResult as Result
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pushes a sync request to the server while holding the shared lock.
 */
private class SyncUserDataJob(
    private val lock: Mutex,
    private val dependencies: AuthRepository,
    private val request: SyncRequest,
) {
    suspend operator fun invoke(): Result = lock.withLock {
        return@withLock when (val result = dependencies.remoteSource.updateUserSettings(request)) {
            is ApiSuccess -> {
                // Local services are replaced only after the remote sync succeeds; on ApiFailure
                // the failure is returned as is and nothing is stored.
                dependencies.localSource.updateServices(request)
                ApiSuccess(Unit)
            }
            is ApiFailure -> result
        }
    }
}
