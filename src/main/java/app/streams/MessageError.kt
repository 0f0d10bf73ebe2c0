package app.streams

data class MessageError(val message: String) : NotificationResult() {
    /**
     * Printed as Error, not MessageError.
     */
    override fun toString(): String = "Error(message=$message)"
}
