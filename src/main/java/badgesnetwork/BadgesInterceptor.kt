/*
 * Adds a Bearer Authorization header, taken from the cached signed-in profile, to each request
 * passing through OkHttp.
 */
package badgesnetwork

import auth.GetAuthUserUseCase
import app.result.dataOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Signs requests to the badges service with the signed-in user's access token. */
class BadgesInterceptor(private val getAuthUser: GetAuthUserUseCase) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the calling OkHttp thread until execute returns the profile outcome.
        val token = runBlocking { getAuthUser.execute().dataOrNull()?.accessToken }
        val request = chain.request().newBuilder()
        // A null or empty token leaves the request unchanged.
        if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
        return chain.proceed(request.build())
    }
}
