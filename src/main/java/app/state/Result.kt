package app.state

/**
 * A loaded value with the server's message and error code: [SuccessResult], [ErrorResult] or
 * [ExceptionResult].
 */
sealed class Result {
    abstract val data: Any?
    abstract val message: String
    abstract val errorCode: Int
}
