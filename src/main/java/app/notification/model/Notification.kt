package app.notification.model

/**
 * Month and day are kept as display strings, not as a date value.
 */
data class Notification (val message: String, val monthInUppercaseMMM: String, val dayOfMonth: String)
