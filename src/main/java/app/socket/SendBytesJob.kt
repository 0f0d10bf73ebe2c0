package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate
import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket
import okio.ByteString

/** Passes a binary frame on as an update; dropped once the update channel is closed. */
class SendBytesJob(
    private val listener: SocketListener,
    private val webSocket: WebSocket,
    private val bytes: ByteString
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!listener.updateChannel.isClosedForSend) {
            listener.updateChannel.send(SocketUpdate(byteString = bytes))
        }
    }
}
