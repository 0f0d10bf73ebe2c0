package app.chat.domain

/** The outcome of sending a message with attachments to a thread. */
sealed class SendAttachmentResult {
    /** The message was posted, so the thread exists on the server and is shown as existing. */
    object ExistingChannel : SendAttachmentResult()

    /** The send failed; [code] is the server's error code. */
    data class Error(val code: Int) : SendAttachmentResult()
}
