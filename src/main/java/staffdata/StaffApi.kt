package staffdata

import app.news.NewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The staff directory of a staff section. A null query_id (no department filter) is left out of
 * the URL.
 */
interface StaffApi {
    @GET("v2/s/{staff_section_id}/staff.json")
    suspend fun getStaff(
        @Path("staff_section_id") sectionId: Long,
        @Query("query_id") queryId: Long?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): Response<NewsResponse>

    @GET("v2/s/{staff_section_id}/staff/search")
    suspend fun searchStaff(
        @Path("staff_section_id") sectionId: Long,
        @Query("q") query: String,
        @Query("query_id") queryId: Long?,
        @Query("page_size") pageSize: Int,
    ): Response<NewsResponse>
}
