package qc

import com.branelor.rooms.streams.ui.StreamsFragment

/** Launches the permission requests the streams view model sends. */
class MessageScope(val fragment: StreamsFragment, val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event is PermissionRequests.Request) fragment.activityLauncher.launch(event.permission)
    }
}
