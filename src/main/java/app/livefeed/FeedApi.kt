package app.livefeed

import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of the live feed endpoints on the api server. */
interface FeedApi {
    // A null section lists the whole school's feed
    @GET("live_feed")
    suspend fun getLiveFeed(
        @Query("section_id") sectionId: Long?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<LiveFeedListResponse>

    // A new post of a section's live feed (the compose screen)
    @POST("live_feed")
    suspend fun postLiveFeed(@Body post: LiveFeedPostRequest): Response<com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse>
}
