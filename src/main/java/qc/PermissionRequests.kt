package qc

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Runtime permission requests a view model passes to its screen, which launches them; the screen
 * reports back whether the system would show a rationale for a permission.
 */
class PermissionRequests {

    data class Request(val permission: String, val showRationale: Boolean)

    private val channel = Channel<Request>(Channel.BUFFERED)
    val requests: Flow<Request> = channel.receiveAsFlow()

    private val rationale = HashMap<String, Boolean>()

    fun requestPermission(permission: String, showRationale: Boolean) {
        channel.trySend(Request(permission, showRationale))
    }

    fun setShouldShowRationale(permission: String, show: Boolean) {
        rationale[permission] = show
    }

    fun shouldShowRationale(permission: String): Boolean = rationale[permission] ?: false
}
