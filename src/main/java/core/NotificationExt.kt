package core

import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications: false when the user turned them off or denied them. */
fun NotificationManagerCompat.canPostNotifications(): Boolean = areNotificationsEnabled()
