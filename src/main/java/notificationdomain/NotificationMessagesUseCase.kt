package notificationdomain

import app.messages.model.Messages
import app.messages.model.NotificationActivityFilter
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import javax.inject.Inject

/** The notification center's messages: pages of thread messages, and the count of unread ones. */
class NotificationMessagesUseCase @Inject constructor(private val api: NotificationCenterApi) {

    // The search field's text the pages are narrowed to; empty lists them all.
    var query: String = ""

    suspend fun getMessages(pageSize: Int, pageToken: String?, filter: String?): ApiResult<Messages> = page {
        if (query.isEmpty()) api.getMessages(pageSize, pageToken, filter) else api.searchMessages(pageSize, pageToken, filter, query)
    }

    // The unread count is the item total of the unread filter's first page.
    suspend fun execute(): ApiResult<Int> =
        when (val result = getMessages(1, null, NotificationActivityFilter.ACTIVITY_FILTER_UNREAD.name)) {
            is ApiSuccess -> ApiSuccess(result.data.totalItems)
            is ApiFailure -> result
        }
}
