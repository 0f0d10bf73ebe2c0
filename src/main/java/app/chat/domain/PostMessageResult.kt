package app.chat.domain

/** The outcome of posting a message that was already stored locally. */
sealed class PostMessageResult {
    object Success : PostMessageResult()

    /** The server refused the message or could not be reached; [code] is its error code. */
    data class Error(val code: Int) : PostMessageResult()
}
