package app.notificationcenter

import kotlinx.coroutines.flow.MutableStateFlow
import notificationdomain.NotificationAnnouncementsUseCase
import notificationdomain.NotificationMessagesUseCase

/**
 * The notification center's search (the view model's searchHandler): the text both feeds are
 * narrowed to. A new text is handed to the feeds' use cases and reloads both tabs from their first
 * page; an empty text lists everything again.
 */
class NotificationCenterSearchHandler(
    private val messages: NotificationMessagesUseCase,
    private val announcements: NotificationAnnouncementsUseCase,
) {
    val query = MutableStateFlow("")

    fun search(text: String) {
        messages.query = text
        announcements.query = text
        query.value = text
    }
}
