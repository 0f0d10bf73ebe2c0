package app.result

/**
 * What a use case or repository hands back: the value, or a failure with the error when there is
 * one. Api calls give an [ApiResult]; the use cases turn it into an Outcome.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>() {
        val data: T get() = value
    }

    data class Failure(val error: Any? = null) : Outcome<Nothing>()
}

// For callers that hold an outcome without its type
typealias AnyOutcome = Outcome<*>

// For callers that also name the error type
typealias OutcomeOf<T, E> = Outcome<T>

fun <T> Outcome<T>.getOrNull(): T? = (this as? Outcome.Success<T>)?.value

fun <T> Outcome<T>.dataOrNull(): T? = getOrNull()

fun Outcome<*>.isSuccessful(): Boolean = this is Outcome.Success<*>

fun Outcome<*>.isFailure(): Boolean = this is Outcome.Failure

inline fun <T, R> Outcome<T>.fold(success: (T) -> R, failure: (Any?) -> R): R = when (this) {
    is Outcome.Success -> success(value)
    is Outcome.Failure -> failure(error)
}

// A success whose value type the caller does not name
typealias AnySuccess = Outcome.Success<*>
