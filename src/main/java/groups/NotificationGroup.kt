package groups

/**
 * A notification group the device can subscribe to, within its school (organizationId). A school's
 * header entry in a group list carries the school's own name and id.
 */
data class NotificationGroup(
    val name: String,
    val id: Long,
    val organizationId: Long = id
)
