package app.formsdomain

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of a room's forms on the rooms API. */
interface RoomFormsApi {

    // status is "all", "pending" or "completed"
    @GET("rooms/{classId}/forms")
    suspend fun getForms(
        @Path("classId") classId: String,
        @Query("page_token") pageToken: String,
        @Query("status") status: String,
    ): Response<RoomFormsPage>
}
