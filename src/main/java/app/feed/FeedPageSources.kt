package app.feed

import app.notification.model.Notification
import app.notification.model.Notifications
import app.notifications.GetSchoolBrandingUseCase
import app.result.ApiSuccess
import app.result.Outcome
import com.google.android.gms.internal.measurement.Q1_2
import com.google.gson.annotations.SerializedName
import feed.CombinedFeedApi
import feed.CombinedFeedItem
import feed.NewsFeedItem

/** One page of the combined feed and the feed's page count. */
data class FeedData(
    @SerializedName("items") val items: List<CombinedFeedItem> = emptyList(),
    @SerializedName("total_pages") val totalPages: Int = 1,
)

/**
 * The combined feed use case's page load (H holds the [CombinedFeedApi]): news entries come back as
 * [NewsFeedItem]; a non-2xx status, an empty body or a thrown error is a failure.
 */
suspend fun Q1_2.w(categoryId: Long?, page: Int, pageSize: Int): Outcome<FeedData> = try {
    val response = (H as CombinedFeedApi).getCombinedFeed(categoryId, page, pageSize)
    val body = response.body()
    if (response.isSuccessful && body != null) {
        Outcome.Success(body.copy(items = body.items.map { if (it.isNews) NewsFeedItem(it) else it }))
    } else {
        Outcome.Failure(response.code())
    }
} catch (e: Exception) {
    Outcome.Failure(e)
}

/** One page of the current school's notifications as an outcome. */
suspend fun GetSchoolBrandingUseCase.getNotifications(page: Int, pageSize: Int): Outcome<Notifications> =
    when (val result = invoke(page, pageSize)) {
        is ApiSuccess<*> -> Outcome.Success(result.data as Notifications)
        else -> Outcome.Failure(result)
    }

val Notification.month: String get() = monthInUppercaseMMM

val Notification.day: String get() = dayOfMonth
