package app.notification.model

/**
 * Equality and hash cover both the page count and the list contents, so mutating the list changes
 * the hash.
 */
class Notifications(val totalPages: Int, val notifications: MutableList<Notification>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notifications) return false
        if (notifications != other.notifications) return false
        return totalPages == other.totalPages
    }

    /**
     * Combines list hash with total pages using multiplier 31.
     */
    override fun hashCode(): Int = notifications.hashCode() * 31 + totalPages.hashCode()

    override fun toString(): String = "Notifications(notifications=$notifications, totalPages=$totalPages)"
}
