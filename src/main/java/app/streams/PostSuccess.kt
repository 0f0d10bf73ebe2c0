package app.streams

import app.stream.StreamPost

data class PostSuccess(val post: StreamPost) : NotificationResult() {
    /**
     * Printed as Success, not PostSuccess.
     */
    override fun toString(): String = "Success(post=$post)"
}
