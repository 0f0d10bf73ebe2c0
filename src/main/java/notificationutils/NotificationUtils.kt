package notificationutils

import androidx.core.app.NotificationManagerCompat
import app.login.dialogs.AppUtils.areNotificationChannelsEnabled

/** Whether the app may show notifications: allowed for the app and none of its channels blocked. */
fun notificationsEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationChannelsEnabled()
