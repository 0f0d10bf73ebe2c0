package extensions

import androidx.core.app.NotificationManagerCompat
import notificationutils.notificationsEnabled

/** True when notifications are on and none of the app's channels (or their groups) is blocked. */
fun NotificationManagerCompat.areNotificationChannelsEnabled(): Boolean = notificationsEnabled(this)
