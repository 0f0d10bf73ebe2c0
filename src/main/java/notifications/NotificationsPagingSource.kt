/*
 * Loads notifications one numbered page at a time for Paging. Each load fetches a page through the
 * use case and turns every notification into a row holding its message and a month-and-day label
 * upper-cased in the current locale. The neighbouring keys come from the page count. The extension
 * builds the source from a NotificationsDelegate by casting its two untyped slots to the two use
 * cases.
 */
package notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.locale.GetCurrentLocaleUseCase
import app.notification.model.Notifications
import app.notifications.GetSchoolBrandingUseCase
import app.result.ApiFailure
import app.result.ApiSuccess
import app.streams.NotificationsDelegate
import java.util.Locale
import ui.notifications.NotificationItem

/** Needs the NotificationsDelegate built from the notifications use case and the locale use case. */
fun NotificationsDelegate.create(): NotificationsPagingSource =
    NotificationsPagingSource(dependency as GetSchoolBrandingUseCase, collaborator as GetCurrentLocaleUseCase)

/** Pages are numbered from 1; a failed fetch becomes a load error. */
class NotificationsPagingSource(
    private val getNotificationsUseCase: GetSchoolBrandingUseCase,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
) : PagingSource<Int, NotificationItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationItem> {
        // A null key means the initial load, so it starts at page 1.
        val page = params.key ?: 1
        return try {
            val locale = Locale.forLanguageTag(getCurrentLocaleUseCase().code)
            when (val result = getNotificationsUseCase(page, params.loadSize)) {
                is ApiSuccess<*> -> {
                    val notifications = result.data as Notifications
                    // With totalPages 3, page 2 gets prevKey 1 and nextKey 3, while page 3 gets
                    // nextKey null; page 1 never has a prevKey.
                    LoadResult.Page(
                        data = notifications.notifications.map {
                            // E.g. month "Mar" and day 5 give the label "MAR 5".
                            NotificationItem(it.message, "${it.monthInUppercaseMMM.uppercase(locale)} ${it.dayOfMonth}")
                        },
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (page >= notifications.totalPages) null else page + 1,
                    )
                }
                is ApiFailure -> LoadResult.Error(IllegalStateException(result.error.toString()))
                else -> LoadResult.Error(IllegalStateException(result.toString()))
            }
        } catch (e: Exception) {
            // Failures of the locale lookup or of the use case become load errors instead of
            // escaping the pager.
            LoadResult.Error(e)
        }
    }

    // Reloads the page around the anchor, since its prevKey plus one is its own key; a first page
    // has prevKey null, which gives null and restarts at page 1.
    override fun getRefreshKey(state: PagingState<Int, NotificationItem>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
}
