package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.CoroutineScope

/** Reports a socket failure to collectors as an update carrying the exception. */
class SendErrorJob(private val listener: SocketListener, private val throwable: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.connectionState.emit(State.CLOSED)
        if (!listener.updateChannel.isClosedForSend) {
            listener.updateChannel.send(SocketUpdate(exception = throwable))
        }
    }
}
