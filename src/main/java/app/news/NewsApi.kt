/*
 * Declares the Retrofit call for one page of a news section's articles, with the section id in the
 * path and the query id, page number and page size as query parameters.
 */
package app.news

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Returning Response means HTTP error codes do not throw, so callers check the status and body
 * themselves.
 */
interface NewsApi {
    // Null query values are left out of the URL
    @GET("v2/s/{news_section_id}/articles.json")
    suspend fun getNewsArticles(
        @Path("news_section_id") newsSectionId: Long,
        @Query("query_id") queryId: Long?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<NewsArticlesResponse>
}
