package app.feed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.notification.model.Notifications as NotificationPage
import com.google.android.gms.internal.measurement.Q1_2
import ui.notifications.NotificationItem
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import app.locale.GetCurrentLocaleUseCase
import app.notifications.GetSchoolBrandingUseCase as GetNotificationsUseCase
import app.result.Outcome.Success
import app.result.ResultUtils

/**
 * A single paging source for both the feed and notifications. The variant decides how useCase and
 * extra get cast.
 */
class FeedPageState private constructor(
    // 0: combined feed, 1: notifications
    private val variant: Int,
    private val useCase: Any,
    private val extra: Any?,
) : PagingSource<Int, Any>() {

    constructor(getValsaLinUseCase: Q1_2, extra: Long?) :
            this(
                variant = 0,
                useCase = getValsaLinUseCase,
                extra = extra,
            )

    constructor(getNotificationsUseCase: GetNotificationsUseCase, getCurrentLocaleUseCase: GetCurrentLocaleUseCase) :
            this(
                variant = 1,
                useCase = getNotificationsUseCase,
                extra = getCurrentLocaleUseCase,
            )

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { pos ->
            val page = state.closestPageToPosition(pos)
            // Recovers the anchor's page number from either neighbour key. For example, prevKey 2
            // gives 3, and nextKey 4 also gives 3.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key on the first load starts at page 1, so pages are 1-based.
        val page = params.key ?: 1
        return if (variant == 0) {
            loadFeed(page, params.loadSize)
        } else {
            loadNotifications(page, params.loadSize)
        }
    }

    private suspend fun loadFeed(page: Int, loadSize: Int): LoadResult<Int, Any> {
        val result = (useCase as Q1_2).w(extra as Long?, page, loadSize)
        // Any failed result ends this load as an error with no detail attached.
        if (!ResultUtils.isSuccess(result)) return LoadResult.Error(Exception())
        val feed = (result as Success).value as FeedData
        return pageResult(feed.items, page, loadSize, feed.totalPages)
    }

    private suspend fun loadNotifications(page: Int, loadSize: Int): LoadResult<Int, Any> {
        val result = (useCase as GetNotificationsUseCase).getNotifications(page, loadSize)
        if (!ResultUtils.isSuccess(result)) return LoadResult.Error(Exception())
        val pageData = (result as Success).value as NotificationPage
        val localeCode = (extra as GetCurrentLocaleUseCase).getLocale().code
        val items = pageData.notifications.map { notification ->
            val monthCap = notification.month.lowercase().replaceFirstChar { it.uppercase(Locale.US) }
            val inputString = "${monthCap} ${notification.day}"
            val originalDate = "${notification.month} ${notification.day}"
            // If parsing or formatting fails, the raw month and day are shown unchanged.
            val formattedDate = try {
                val inputFormat = DateTimeFormatter.ofPattern("MMM d", Locale.forLanguageTag("en"))
                val dateObj = inputFormat.parse(inputString)
                val locale = Locale.forLanguageTag(localeCode)
                DateTimeFormatter.ofPattern("MMM d", locale)
                    .withDecimalStyle(DecimalStyle.of(locale))
                    .format(dateObj)
            } catch (e: Exception) {
                originalDate
            }
            NotificationItem(
                text = notification.message,
                dateFormatted = formattedDate,
            )
        }
        return pageResult(items, page, loadSize, pageData.totalPages)
    }

    private fun pageResult(
        data: List<Any>,
        page: Int,
        loadSize: Int,
        totalPages: Int,
    ): LoadResult.Page<Int, Any> = LoadResult.Page(
        data = data,
        prevKey = if (page <= 1) null else page - 1,
        nextKey = if (page >= totalPages) null else page + 1,
        itemsBefore = ((if (page <= 1) 0 else page - 1) * loadSize),
    )
}
