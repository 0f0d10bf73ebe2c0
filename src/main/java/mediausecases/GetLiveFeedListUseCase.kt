package mediausecases

import app.livefeed.FeedApi
import app.result.Outcome
import livefeeddata.LiveFeedList

/** A page of the live feed of a section (or of the whole school for a null section). */
class GetLiveFeedListUseCase(private val api: FeedApi) {
    suspend fun getLiveFeedList(sectionId: Long?, page: Int, pageSize: Int): Outcome<LiveFeedList> =
        try {
            val response = api.getLiveFeed(sectionId, page, pageSize)
            val body = response.body()
            if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.Failure(response.code())
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
}
