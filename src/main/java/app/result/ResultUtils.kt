package app.result

object ResultUtils {
    @JvmStatic
    fun isSuccess(result: Any?): Boolean = result is Outcome.Success<*> || result is ApiSuccess<*>

    @JvmStatic
    fun isError(result: Any?): Boolean = !isSuccess(result)

    // The value of a success, null for anything else
    @JvmStatic
    fun getOrNull(result: Any?): Any? = when (result) {
        is Outcome.Success<*> -> result.value
        is ApiSuccess<*> -> result.data
        else -> null
    }

    // The value of a success with its type, null for a failure
    @JvmStatic
    fun <T> getOrNull(result: Outcome<T>): T? = result.getOrNull()

    @JvmStatic
    fun unwrap(result: Any?): Any? = getOrNull(result)

    @JvmStatic
    fun valueOrNull(result: Any?): Any? = getOrNull(result)
}
