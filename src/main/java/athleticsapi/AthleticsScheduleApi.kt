/*
 * Declares one paged request for a section's games between two dates; the id fills the path and
 * the other values are query parameters.
 */
package athleticsapi

import com.branelor.media.athletics.provider.repository.remote.api.models.AthleticsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of an athletics section's scores and schedules. */
interface AthleticsScheduleApi {
    /**
     * Returning Response leaves non-2xx statuses for the caller to check.
     */
    @GET("v2/s/{athletics_section_id}/scores_schedules.json")
    suspend fun getScores(
        @Path("athletics_section_id") id: Long,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("page_no") page: Int,
        @Query("page_size") perPage: Int
    ): Response<AthleticsResponse>
}
