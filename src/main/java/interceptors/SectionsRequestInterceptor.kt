/*
 * An OkHttp interceptor that appends the app's current language as a locale query parameter,
 * unless the request already has one.
 */
package interceptors

import app.locale.GetCurrentLocaleUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the current language as the locale query parameter the sections endpoints take. */
class SectionsRequestInterceptor(private val getCurrentLocale: GetCurrentLocaleUseCase) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A locale the caller already put on the URL is kept, and no second one is added.
        if (request.url.queryParameter("locale") != null) return chain.proceed(request)
        // runBlocking holds this OkHttp thread until the suspending locale lookup returns.
        val locale = runBlocking { getCurrentLocale().code }
        val url = request.url.newBuilder().addQueryParameter("locale", locale).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
