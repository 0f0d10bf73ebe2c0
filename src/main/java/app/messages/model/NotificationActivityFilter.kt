package app.messages.model

/** Which notification center activity a feed lists; the name is the server's filter value. */
enum class NotificationActivityFilter {
    ACTIVITY_FILTER_ALL,
    ACTIVITY_FILTER_UNREAD
}
