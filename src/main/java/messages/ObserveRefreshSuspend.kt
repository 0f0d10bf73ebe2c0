package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import app.notificationcenter.NoOpCenterCallbacks

internal suspend fun NotificationCenterMessagesFragment.observeRefreshSuspend(
    refresh: Boolean
) = if (refresh) {
    // Rooms are refreshed before the error dialog is shown; when refresh is false, nothing
    // happens.
    roomsViewModel.refreshRooms(false)
    NoOpCenterCallbacks.showErrorDialog(parentFragmentManager)
} else Unit

/** The collector MessagesCollector and ObserveErrorsSuspend hand each messages error state to. */
internal class ObserveRefreshSuspend(private val fragment: NotificationCenterMessagesFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(refresh: Boolean) = fragment.observeRefreshSuspend(refresh)
}
