package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A caller's handle on one open socket: text goes out through send, the listener's updates come
 * in through updates, and disconnect ends both.
 */
class SocketConnection(val listener: SocketListener) {
    val updates: ReceiveChannel<SocketUpdate>
        get() = listener.updateChannel

    fun send(text: String): Boolean = listener.webSocket?.send(text) ?: false

    fun disconnect() {
        // 1000 is the normal-closure status; closing the channel ends collectors of updates
        listener.webSocket?.close(1000, null)
        listener.updateChannel.close()
    }
}
