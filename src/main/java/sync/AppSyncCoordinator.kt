package sync

import app.result.ApiResult
import app.result.ApiSuccess
import builders.SyncRemoteSource
import syncsource.ChatSyncSource

/** Runs the app sync: asks the server through [remote] and keeps the results in the local source. */
class AppSyncCoordinator(
    private val local: ChatSyncSource,
    private val remote: SyncRemoteSource
) {
    suspend fun syncFlags(accountId: Int): ApiResult<Map<String, Any>> {
        val result = remote.fetchFlags(accountId)
        if (result is ApiSuccess) local.syncCache.store(accountId, result.data)
        return result
    }
}
