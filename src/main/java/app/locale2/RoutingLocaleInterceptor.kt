package app.locale2

import app.locale.GetCurrentLocaleUseCase
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.ConnectionShutdownException

class RoutingLocaleInterceptor(
    private val localeProvider: GetCurrentLocaleUseCase
) : Interceptor {
    companion object {
        val LOCALE_HOSTS = listOf("thrillshare", "appsync-api", "edurooms")
        val LOCALE_PATHS = listOf(
            "/api/v2/s/",
            "home.json",
            "/forms/",
            "/documents"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This is outside the try, so a ClassCastException here reaches the caller instead of the
        // error response.
        val interceptorChain = (chain as RealInterceptorChain)
        val request = interceptorChain.request()
        val urlWithPlaceholder = request.newBuilder().build()
        val currentUrl = urlWithPlaceholder.url

        // Any exception, including ones thrown later in the chain, becomes a synthetic 400
        // response instead of propagating.
        return try {
            val urlString = currentUrl.toString()
            // Both lists are matched against the full URL string, so any URL containing, say,
            // "edurooms" and "home.json" anywhere qualifies.
            val hasLocaleBasedEndpoints =
                LOCALE_HOSTS.any { urlString.contains(it) && LOCALE_PATHS.any { it2 -> urlString.contains(it2) } }

            when (hasLocaleBasedEndpoints) {
                true -> {
                    val locale = runBlocking {
                        localeProvider().code
                    }
                    val url = currentUrl.newBuilder()
                    // This appends, so a URL that already carries locale ends up with two.
                    url.addQueryParameter("locale", locale)
                    val urlUpdated = url.build()
                    val finalRequest = urlWithPlaceholder.newBuilder().apply {
                        url(urlUpdated)
                    }.build()
                    interceptorChain.proceed(finalRequest)
                }

                else -> interceptorChain.proceed(urlWithPlaceholder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are
            // IOExceptions, so they must stay above the IOException branch.
            val message = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> e.message.toString()
                else -> e.message.toString()
            }
            // The mapped text goes in the status message; the body is always the same fixed
            // string.
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message(message)
                .body("client config invalid".toResponseBody(null))
                .build()
        }
    }
}
