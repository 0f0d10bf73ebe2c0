package app.locale2

import app.locale.GetCurrentLocaleUseCase
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class WardLocaleInterceptor(
    private val localeProvider: GetCurrentLocaleUseCase
) : Interceptor {

    var classId: String? = null
    var wardId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException for any other chain type.
        chain as RealInterceptorChain
        val request = chain.request().newBuilder().build()
        var httpUrl = request.url
        // Case-sensitive substring match on the whole URL, so a path or query containing one of
        // these names also counts.
        val isLocale = listOf("thrillshare", "edurooms", "appsync-api").find {
            httpUrl.toString().contains(it, ignoreCase = false)
        }?.let { true } ?: false

        // Only the first "[class_id]" segment is replaced. When classId is null, the URL is left
        // unchanged.
        if (httpUrl.host.contains("rooms-api.") || httpUrl.host.contains("lms-")) {
            classId?.let {
                val builder = httpUrl.newBuilder()
                if (httpUrl.pathSegments.contains("[class_id]")) {
                    val index = httpUrl.pathSegments.indexOf("[class_id]")
                    builder.setPathSegment(index, it)
                }
                httpUrl = builder.build()
            }
        }

        val urlBuilder = httpUrl.newBuilder()
        val originalLocale = httpUrl.queryParameter("locale")

        // Locale is added only to GET requests outside "query" paths. An existing empty locale
        // stays, and a second one is appended.
        val alreadyOverride = if (!httpUrl.pathSegments.contains("query") && isLocale && request.method == "GET") {
            if (originalLocale.isNullOrEmpty()) {
                val locale = runBlocking { localeProvider().code }
                urlBuilder.addQueryParameter("locale", locale)
                true
            } else false
        } else false

        // A request that just got a locale gets no lms_ward_id parameter, though it may still get
        // the header below.
        if (!alreadyOverride) {
            val ward = if (isLocale) wardId else null

            ward?.let { wardId ->
                // Query parameter name derived from the header name, e.g. "lms_ward_id"
                val locale = "Lms-Ward-Id".replace("-", "_").lowercase(Locale.ROOT)
                urlBuilder.addQueryParameter(locale, wardId)
            }
        }

        httpUrl = urlBuilder.build()
        val finalRequest = request.newBuilder().apply {
            // An existing Lms-Ward-Id header is never replaced.
            val overriddenOverride =
                !httpUrl.pathSegments.contains("query") && isLocale && request.header("Lms-Ward-Id") == null

            if (overriddenOverride) {
                wardId?.let { wardId ->
                    header("Lms-Ward-Id", wardId)
                }

            }
            url(httpUrl)
        }.build()

        return chain.proceed(finalRequest)
    }
}
