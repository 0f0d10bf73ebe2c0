package staffdata

import app.result.Outcome
import java.io.IOException
import retrofit2.Response

/**
 * A staff call as an outcome: the body of a successful response, else the HTTP code or the
 * connection error.
 */
internal suspend fun <T> staffOutcome(call: suspend () -> Response<T>): Outcome<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.Failure(response.code())
} catch (e: IOException) {
    Outcome.Failure(e)
}
