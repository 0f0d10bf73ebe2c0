package notificationdomain

import app.messages.model.AnnouncementsList
import app.messages.model.Messages
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit service of the notification center: the latest messages and the announcements, a page at a time. */
interface NotificationCenterApi {
    // A null page token asks for the first page; a null filter lists all activity.
    @GET("notification-center/messages")
    suspend fun getMessages(
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String?,
        @Query("activity_filter") filter: String?
    ): Response<Messages>

    @GET("notification-center/announcements")
    suspend fun getAnnouncements(
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String?,
        @Query("activity_filter") filter: String?
    ): Response<AnnouncementsList>

    // The same lists narrowed to the entries whose texts hold q (the center's search field)
    @GET("notification-center/messages/search")
    suspend fun searchMessages(
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String?,
        @Query("activity_filter") filter: String?,
        @Query("q") query: String
    ): Response<Messages>

    @GET("notification-center/announcements/search")
    suspend fun searchAnnouncements(
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String?,
        @Query("activity_filter") filter: String?,
        @Query("q") query: String
    ): Response<AnnouncementsList>
}
