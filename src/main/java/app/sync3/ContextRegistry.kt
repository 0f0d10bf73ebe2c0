package app.sync3

import app.result.ApiResult
import app.result.ApiSuccess
import auth.GetAuthUserUseCase
import interceptors.HeaderInterceptor
import java.util.concurrent.ConcurrentHashMap
import realtime.ChatRealtimeRepository
import rooms.RequestClock
import sync.AppSyncCoordinator

/**
 * The rooms feature flags of the signed-in account, fetched through the app sync and held here for
 * the session.
 */
class ContextRegistry(
    private val clock: RequestClock,
    private val synchronizeUseCase: AppSyncCoordinator,
    private val chatRepository: ChatRealtimeRepository,
    private val headerInterceptor: HeaderInterceptor,
    private val getAuthUser: GetAuthUserUseCase
) {
    val flags = ConcurrentHashMap<String, Any>()

    @Volatile
    var fetchedAt: Long = 0L
        private set

    suspend fun fetchFlags(accountId: Int): ApiResult<Map<String, Any>> {
        val result = synchronizeUseCase.syncFlags(accountId)
        if (result is ApiSuccess) {
            flags.putAll(result.data)
            fetchedAt = clock.now()
        }
        return result
    }

    /** Fetches the account's flags and returns what is held afterwards. */
    suspend fun load(accountId: Int): Map<String, Any> {
        fetchFlags(accountId)
        return flags
    }
}
