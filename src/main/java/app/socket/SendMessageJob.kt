package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket

/** Handles one text frame off the callback thread. */
class SendMessageJob(
    private val listener: SocketListener,
    private val webSocket: WebSocket,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SocketListener.handleMessage(listener, webSocket, text)
    }
}
