package requests

// One request handed to the request thread: its id, whether it may be retried, when it started
data class RequestTask(
    @JvmField val taskId: Long,
    @JvmField val allowRetry: Boolean,
    @JvmField val startTimeMs: Long,
    @JvmField val request: Any?
) {
    @JvmField
    var errorCount: Int = 0
}
