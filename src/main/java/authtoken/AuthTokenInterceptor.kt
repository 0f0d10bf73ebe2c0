package authtoken

import okhttp3.Interceptor
import okhttp3.Response

/** Signs each request with the current access token; requests go out unsigned until one is set. */
class AuthTokenInterceptor : Interceptor {
    @Volatile
    private var token: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        token?.takeIf { it.isNotEmpty() }?.let { request.header("Authorization", "Bearer $it") }
        return chain.proceed(request.build())
    }
}
