package interceptors

import app.locale.GetCurrentLocaleUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the server the app's current language on every request. */
class HeaderInterceptor(private val getCurrentLocale: GetCurrentLocaleUseCase) : Interceptor {
    // The selected class, sent with every request once a class is selected
    @Volatile
    private var classId: String? = null

    fun setClassId(classId: String) {
        this.classId = classId
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = runBlocking { getCurrentLocale().code }
        val request = chain.request().newBuilder()
            .header("Accept-Language", locale)
            .header("Accept", "application/json")
            .apply { classId?.let { header("X-Class-Id", it) } }
            .build()
        return chain.proceed(request)
    }
}
