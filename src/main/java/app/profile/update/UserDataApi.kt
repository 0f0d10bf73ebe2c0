/*
 * Fetches the signed-in user's record from the core API as raw JSON on the IO dispatcher and wraps
 * it in an ApiResult. The result is a success only when the status is 2xx and there is a body.
 */
package app.profile.update

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.google.gson.JsonObject
import forms.FormMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.GET

/** Remote side of the auth data: the signed-in user's record on the core API. */
class UserDataApi(
    private val service: Service,
    private val mapper: FormMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val computationDispatcher: CoroutineDispatcher
) {
    interface Service {
        @GET("api/v1/users/me")
        suspend fun getUserData(): Response<JsonObject>
    }

    suspend fun fetchUserData(): ApiResult<JsonObject> = withContext(ioDispatcher) {
        try {
            val response = service.getUserData()
            val body = response.body()
            // A 2xx reply without a body still fails, with its status code. For example, a 204
            // gives ApiFailure(204).
            if (response.isSuccessful && body != null) ApiSuccess(body) else ApiFailure(response.code())
        } catch (e: Exception) {
            ApiFailure(e)
        }
    }
}
