package app.socket

import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket

/**
 * Marks the socket closed and closes the update channel, which ends the collectors' loops.
 */
class CloseSocketJob(private val listener: SocketListener, private val webSocket: WebSocket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.connectionState.emit(State.CLOSED)
        listener.job?.cancel()
        listener.updateChannel.close()
    }
}
