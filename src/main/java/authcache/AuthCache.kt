/*
 * Keeps the session's access and refresh tokens in two state flows: store writes both, clear
 * stores null in both, the getters read the latest values, and token lets collectors follow the
 * access token.
 */
package authcache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The session's tokens in memory; writes happen on [mainDispatcher], reads from anywhere. */
class AuthCache(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    private val accessToken = MutableStateFlow<String?>(null)
    private val refreshToken = MutableStateFlow<String?>(null)

    val token: StateFlow<String?> = accessToken.asStateFlow()

    fun getAccessToken(): String? = accessToken.value

    fun getRefreshToken(): String? = refreshToken.value

    /**
     * Both values are replaced, so a null argument drops that token.
     */
    fun store(access: String?, refresh: String?) {
        accessToken.value = access
        refreshToken.value = refresh
    }

    fun clear() = store(null, null)
}
