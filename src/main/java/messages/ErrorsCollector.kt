package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

// Each messages error state is handed to observeRefreshSuspend, which acts only on true.
internal fun errorsCollector(fragment: NotificationCenterMessagesFragment): suspend (Boolean) -> Unit =
    { fragment.observeRefreshSuspend(it) }
