/*
 * Declares the Retrofit call that fetches a school's notifications one page at a time.
 */
package app.chat.api

import app.chat.api.models.NotificationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The suspend call returns the raw Response, so the caller checks the status and body.
 */
interface ApiService {
    // Null query values are left out of the URL
    @GET("v2/s/{school_id}/notifications.json")
    suspend fun fetchNotificationList(
        @Path("school_id") schoolId: Long,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NotificationsResponse>
}
