package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

// ObserveErrorsSuspend's collector is the ObserveRefreshSuspend that MessagesCollector names.
internal fun errorsCollector(fragment: NotificationCenterMessagesFragment) = ObserveRefreshSuspend(fragment)
