package mediausecases

import app.livefeed.FeedApi
import app.result.Outcome
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import livefeeddata.LiveFeedItem
import livefeeddata.LiveFeedList
import livefeeddata.LiveFeedMedia

/** A page of the live feed of a section (or of the whole school for a null section). */
class GetLiveFeedListUseCase(private val api: FeedApi) {
    suspend fun getLiveFeedList(sectionId: Long?, page: Int, pageSize: Int): Outcome<LiveFeedList> =
        try {
            val response = api.getLiveFeed(sectionId, page, pageSize)
            val body = response.body()
            if (response.isSuccessful && body != null) Outcome.Success(body.toLiveFeedList(page)) else Outcome.Failure(response.code())
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
}

/** The posts of [page]; a page whose meta links to no next page is the feed's last. */
fun LiveFeedListResponse.toLiveFeedList(page: Int): LiveFeedList = LiveFeedList(
    items = liveFeed.orEmpty().map { post ->
        LiveFeedItem(
            id = post.id ?: 0L,
            status = post.status,
            author = post.author,
            elapsedTime = post.timeAgo,
            avatar = post.avatar,
            media = post.liveFeedImages.orEmpty().map { LiveFeedMedia(it.id ?: 0L, it.url.orEmpty(), it.altText.orEmpty()) }
        )
    },
    totalPages = if (meta?.links?.next.isNullOrEmpty()) page else page + 1
)
