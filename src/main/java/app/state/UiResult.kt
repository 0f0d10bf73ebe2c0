package app.state

/**
 * What a screen shows for one load: [LoadingState], [SuccessState] or [ErrorState], each with the
 * data it has.
 */
sealed class UiResult {
    abstract val data: Any?

    // The data of a success, null while loading or after an error
    fun getOrNull(): Any? = if (this is SuccessState) data else null

    // The data this state carries, whatever the state
    fun value(): Any? = data
}

// For callers that also name the data's type
typealias UiResultOf<T> = UiResult
