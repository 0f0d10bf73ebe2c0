package android.support.v4.media.session

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.Outcome
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * The app's helpers for server results and date text, kept under the name the shrinker gave them.
 */
object b_2 {
    // True when the call failed
    @JvmStatic
    fun C(result: Any?): Boolean = result is ApiFailure

    // True when the call succeeded
    @JvmStatic
    fun D(result: Any?): Boolean = result is ApiSuccess<*>

    // An api result as an outcome: the body on success, the call's error on failure
    @JvmStatic
    fun <T> I(result: ApiResult<T>): Outcome<T> = when (result) {
        is ApiSuccess -> Outcome.Success(result.data)
        is ApiFailure -> Outcome.Failure(result.error)
    }

    @JvmStatic
    fun o(date: TemporalAccessor, pattern: String, locale: Locale): String =
        DateTimeFormatter.ofPattern(pattern, locale).format(date)

    // The same with the locale given by its language tag, e.g. "en-US"
    @JvmStatic
    fun o(date: TemporalAccessor, pattern: String, languageTag: String): String =
        o(date, pattern, Locale.forLanguageTag(languageTag))
}
