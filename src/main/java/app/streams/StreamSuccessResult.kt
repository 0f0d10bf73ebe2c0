package app.streams

import app.stream.StreamDomain

data class StreamSuccessResult(
    val stream: StreamDomain,
    val className: String,
    val wardName: String?,
) : StreamResult() {
    /**
     * Printed as Success, not StreamSuccessResult; wardName may print as null.
     */
    override fun toString(): String =
        "Success(stream=$stream, className=$className, wardName=$wardName)"
}
