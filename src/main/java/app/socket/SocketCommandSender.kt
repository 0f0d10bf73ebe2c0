package app.socket

/**
 * One chat thread's socket subscription: connection is its listener (null once torn down) and
 * attempt the number of subscribers sharing it, one when created.
 */
class SocketCommandSender(var connection: SocketListener?) {
    var attempt: Int = 1

    // Sends one text command on the open socket; false when there is none
    fun sendCommand(text: String): Boolean = connection?.webSocket?.send(text) ?: false
}
