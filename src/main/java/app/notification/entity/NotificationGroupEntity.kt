package app.notification.entity

/**
 * A notification group of an organization; isChecked marks a subscribed group.
 */
data class NotificationGroupEntity(
    val id: Long,
    val name: String?,
    val isChecked: Boolean,
    val orgId: Long
)
