package app.socket

import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.State
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import messaging.MessageType
import okhttp3.WebSocket

/**
 * Started when the server sends its config: keeps the socket alive by answering with a config
 * frame at a fixed interval while the socket is open. Replaced by the next config's job and
 * cancelled when the socket closes.
 */
class FormsAdapter(
    private val listener: SocketListener,
    private val webSocket: WebSocket
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val keepAlive = Gson().toJson(Message(MessageType.config, null, null))
        while (scope.isActive && listener.connectionState.value == State.OPEN) {
            delay(KEEP_ALIVE_MILLIS)
            webSocket.send(keepAlive)
        }
    }

    private companion object {
        const val KEEP_ALIVE_MILLIS = 30_000L
    }
}
