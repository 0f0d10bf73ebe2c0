package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

// ObserveErrorsSuspend's collector is the first commit's ObserveRefreshSuspend.
internal fun errorsCollector(fragment: NotificationCenterMessagesFragment) = ObserveRefreshSuspend(fragment)
