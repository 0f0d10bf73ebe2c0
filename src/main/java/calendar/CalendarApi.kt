package calendar

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of a calendar section: the dates from [startDate] on that have events. */
interface CalendarApi {
    @GET("v2/s/{calendar_section_id}/calendar_dates.json")
    suspend fun getCalendarDates(
        @Query("start_date") startDate: Long,
        @Query("filter[types]") types: String?,
        @Path("calendar_section_id") sectionId: Int,
    ): Response<CalendarDatesResponse>
}
