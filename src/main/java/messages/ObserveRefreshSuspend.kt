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
