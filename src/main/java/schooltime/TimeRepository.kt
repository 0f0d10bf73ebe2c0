/*
 * Fetches a school's clock and time zone from the server and reports them as an ApiResult. Remote
 * calls the Retrofit Api. Every outcome except a successful response with a body becomes the same
 * ChatError failure, so callers can't tell a network error from an HTTP error.
 */
package schooltime

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The school's time (its clock and time zone) as the server tells it, through [remote]. */
class TimeRepository(@JvmField val remote: Remote) {

    class Remote(private val api: Api) {
        suspend fun fetchTime(schoolId: Long): ApiResult<SchoolTime> {
            val response = try {
                api.getTime(schoolId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; otherwise the broad catch below
                // would turn it into a failure result.
                throw e
            } catch (e: Exception) {
                return ApiFailure(ChatError)
            }
            val body = response.body()
            return if (response.isSuccessful && body != null) ApiSuccess(body) else ApiFailure(ChatError)
        }
    }

    interface Api {
        @GET("v1/o/{school_id}/time.json")
        suspend fun getTime(@Path("school_id") schoolId: Long): Response<SchoolTime>
    }

    data class SchoolTime(
        @com.google.gson.annotations.SerializedName("time") val time: String? = null,
        @com.google.gson.annotations.SerializedName("time_zone") val timeZone: String? = null
    )
}
