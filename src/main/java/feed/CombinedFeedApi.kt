package feed

import app.feed.FeedData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit service of the combined feed (live feed and news together). */
interface CombinedFeedApi {
    // A null category lists the whole feed
    @GET("combined_feed")
    suspend fun getCombinedFeed(
        @Query("category_id") categoryId: Long?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<FeedData>
}
