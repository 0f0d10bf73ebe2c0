package app.notifications2

/** The notification center's content filter (all or unread activity), under the name the analytics parameters use. */
typealias ContentFilter = app.messages.model.NotificationActivityFilter
