package app.notification.entity

/**
 * One notification device row; fcmToken is the only non-null string field.
 */
data class NotificationDeviceEntity(
    val id: Long,
    val deviceId: Long,
    val receiveNotifications: Boolean,
    val phoneUUID: String?,
    val sku: String?,
    val fcmToken: String,
    val syncWithServer: Boolean
)
