package network

import app.state.ErrorState
import app.state.SuccessState
import app.state.UiResult
import retrofit2.Response
import state.NetworkError
import state.NetworkException
import state.NetworkResult
import state.NetworkSuccess

/** Runs one Retrofit call: a 2xx gives its body, any other status its code, a throw the exception. */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): NetworkResult = try {
    val response = call()
    if (response.isSuccessful) NetworkSuccess(response.body()) else NetworkError(response.code(), response.message())
} catch (e: Exception) {
    NetworkException(e)
}

/** The same call as a screen state: the body on success, else an error with the status code. */
suspend fun <T> safeApiResult(call: suspend () -> Response<T>): UiResult =
    when (val result = safeApiCall(call)) {
        is NetworkSuccess -> SuccessState(result.data)
        is NetworkError -> ErrorState(null, result.message, result.code)
        is NetworkException -> ErrorState(null, result.throwable.message.orEmpty())
    }
