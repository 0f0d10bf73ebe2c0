package authlocal

import authcache.AuthCache
import keyvalue.ChatSettingsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Local side of the auth data: the tokens in memory ([cache]) and the refresh token kept in
 * preferences ([store]) so the session survives a restart.
 */
class AuthLocalDataSource(
    private val cache: AuthCache,
    private val store: ChatSettingsStore,
    private val ioDispatcher: CoroutineDispatcher
) {
    fun getAccessToken(): String? = cache.getAccessToken()

    suspend fun getRefreshToken(): String? =
        cache.getRefreshToken() ?: withContext(ioDispatcher) { store.getRefreshToken() }

    suspend fun saveTokens(accessToken: String, refreshToken: String) {
        cache.store(accessToken, refreshToken)
        withContext(ioDispatcher) { store.setRefreshToken(refreshToken) }
    }

    suspend fun clear() {
        cache.clear()
        withContext(ioDispatcher) { store.clearRefreshToken() }
    }
}
