package ui.notifications

/** One row of the notifications list: the message and its already formatted date. */
data class NotificationItem(
    val text: String,
    val dateFormatted: String,
) {
    val message: String
        get() = text

    val date: String
        get() = dateFormatted
}
