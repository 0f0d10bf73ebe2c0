package app.model

import app.serialization.orZero

/**
 * Class that holds the data for a notification.
 *
 * @property notificationId id of the notification, may be null
 * @property notificationName name of notification
 * @property checked has notification been checked?
 * @property orgId which org the notification relates to
 */
class Notification(
    val notificationId: Long?,
    val notificationName: String,
    var checked: Boolean,
    val orgId: Long
): NamedId(notificationName, notificationId.orZero()) {

    /**
     * Creates a notification with id 0 and unchecked state.
     */
    constructor(
        notificationName: String,
        orgId: Long
    ) : this(0L, notificationName, false, orgId)

    /**
     * Unlike NamedId, equality also depends on checked and orgId. Toggling checked therefore
     * changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false

        if (notificationId != other.notificationId) return false
        if (notificationName != other.notificationName) return false
        if (checked != other.checked) return false

        return orgId == other.orgId
    }

    /**
     * Because checked is mutable and included here, do not change it while the object is a key in
     * a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = notificationId?.hashCode() ?: 0
        result = 31 * result + notificationName.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + orgId.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the field as isChecked, although the property is named checked.
        return "Notification(notificationId=$notificationId, notificationName=$notificationName, isChecked=$checked, orgId=$orgId)"
    }
}
