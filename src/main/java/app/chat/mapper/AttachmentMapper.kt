package app.chat.mapper

import app.notification.model.Notification
import app.notification.model.Notifications
import com.branelor.api.models.PagingMeta

/** Builds the domain page of notifications; without paging meta the list is a single page. */
class AttachmentMapper {
    fun toPageDomain(notifications: List<Notification>, meta: PagingMeta?): Notifications =
        Notifications(meta?.totalPages ?: 1, notifications.toMutableList())
}
