package auth

import app.profile.update.UserDataApi
import authlocal.AuthLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The signed-in user's data: read from the server through [remote], with the session's tokens
 * kept by [local]. Network work runs on [ioDispatcher].
 */
class AuthRepository(
    val remote: UserDataApi,
    val local: AuthLocalDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val computationDispatcher: CoroutineDispatcher
) {
    suspend fun fetchUserData() = withContext(ioDispatcher) { remote.fetchUserData() }

    fun getAccessToken(): String? = local.getAccessToken()

    suspend fun signOut() = withContext(ioDispatcher) { local.clear() }
}
