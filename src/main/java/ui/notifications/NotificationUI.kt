package ui.notifications

/**
 * Plain holder for one notification's text and its date, both kept as already-formatted strings.
 */
data class NotificationUI(
    val message: String,
    val date: String
)
