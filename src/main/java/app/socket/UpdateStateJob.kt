package app.socket

import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.CoroutineScope

/** Publishes a new connection state from a socket callback. */
class UpdateStateJob(private val listener: SocketListener, private val state: State) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.connectionState.emit(state)
    }
}
