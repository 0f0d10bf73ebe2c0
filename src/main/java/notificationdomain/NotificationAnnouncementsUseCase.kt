package notificationdomain

import app.messages.model.AnnouncementsList
import app.messages.model.NotificationActivityFilter
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import javax.inject.Inject
import retrofit2.Response

/** A page the notification center's server answered; a failed call, or one without a body, is a ChatError. */
internal suspend fun <T : Any> page(request: suspend () -> Response<T>): ApiResult<T> =
    try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) ApiSuccess(body) else ApiFailure(ChatError)
    } catch (e: Exception) {
        ApiFailure(ChatError)
    }

/** The notification center's announcements: pages of them, and the count of unread ones. */
class NotificationAnnouncementsUseCase @Inject constructor(private val api: NotificationCenterApi) {

    // The search field's text the pages are narrowed to; empty lists them all.
    var query: String = ""

    suspend fun getAnnouncements(pageSize: Int, pageToken: String?, filter: String?): ApiResult<AnnouncementsList> = page {
        if (query.isEmpty()) api.getAnnouncements(pageSize, pageToken, filter) else api.searchAnnouncements(pageSize, pageToken, filter, query)
    }

    // The unread count is the item total of the unread filter's first page.
    suspend fun execute(): ApiResult<Int> =
        when (val result = getAnnouncements(1, null, NotificationActivityFilter.ACTIVITY_FILTER_UNREAD.name)) {
            is ApiSuccess -> ApiSuccess(result.data.totalItems)
            is ApiFailure -> result
        }
}
