package app.result

/**
 * The result of one call to the app's server: the body, or the error the call ended with.
 */
sealed class ApiResult<out T> {
    // The body of a success, null for a failure
    open val data: T? get() = null
}

data class ApiSuccess<out T>(override val data: T) : ApiResult<T>() {
    val value: T get() = data
}

data class ApiFailure(val error: Any) : ApiResult<Nothing>()

// For callers that hold a result without its type
typealias AnyApiResult = ApiResult<*>

// The error of a call that failed for a reason the app does not tell apart
object ChatError

// The errors a failed call's HTTP status tells apart: 401, 404 and 422
object Unauthorized

object NotFound

object ValidationError
