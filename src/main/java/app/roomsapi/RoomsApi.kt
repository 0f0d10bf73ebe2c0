package app.roomsapi

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the rooms endpoints on the rooms API. */
interface RoomsApi {

    // The room (class) as the client clientId sees it
    @GET("rooms/{roomId}")
    suspend fun getRoomInfo(@Path("roomId") roomId: String, @Query("clientId") clientId: String): Response<ClassDTO>

    @GET("rooms/{roomId}/members")
    suspend fun getRoomMembers(@Path("roomId") roomId: String): Response<List<ParticipantDTO>>
}
