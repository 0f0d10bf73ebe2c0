package com.branelor.media.events.provider.repository.remote.api

import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of an events section on the api server. Null query values are left out of the URL. */
interface EventsApi {
    /** One page of the section's events, narrowed to a year and a period ("upcoming", "past") when given. */
    @GET("v2/s/{events_section_id}/events.json")
    suspend fun getEvents(
        @Path("events_section_id") sectionId: Long,
        @Query("year") year: Long?,
        @Query("type_period") typePeriod: String?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): Response<EventsListResponse>
}
