/*
 * Declares the suspend Retrofit calls for one class's stream: paged stream and classwork lists
 * that share StreamListDTO, marking items seen, one item's details, and translating a post. Each
 * call returns a Retrofit Response, so an HTTP error status comes back as an unsuccessful response
 * rather than being thrown, while a network failure still throws.
 */
package com.branelor.rooms.streams.provider.repository.remote.api

import com.branelor.rooms.streams.provider.repository.remote.api.models.MarkStreamsSeenRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamDetailsDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamListDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatedStreamPostResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of a class's stream (announcements and assignments) and its classwork. */
interface StreamsApi {
    /**
     * Pages by token: pass the nextPageToken of the previous StreamListDTO as pageToken.
     * stream_type selects which kind of item is listed. pageToken is non-null, so the first page
     * still sends some value.
     */
    @GET("rooms/{classId}/streams")
    suspend fun getStreams(
        @Path("classId") classId: String,
        @Query("stream_type") streamType: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<StreamListDTO>

    /**
     * Uses the same token paging and StreamListDTO shape as getStreams, but narrows the list by
     * filter instead of by stream type.
     */
    @GET("rooms/{classId}/classwork")
    suspend fun getClasswork(
        @Path("classId") classId: String,
        @Query("filter") filter: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<StreamListDTO>

    /**
     * The body carries student_id and the opened stream_ids. Response<Unit> means only the status
     * is read.
     */
    @POST("rooms/{classId}/streams/seen")
    suspend fun markStreamsSeen(
        @Path("classId") classId: String,
        @Body request: MarkStreamsSeenRequestDTO,
    ): Response<Unit>

    // One stream item by id, with its class name; for a parent, as seen for the ward studentId.
    @GET("rooms/streams/{streamId}")
    suspend fun getStreamDetails(
        @Path("streamId") streamId: String,
        @Query("student_id") studentId: String?,
    ): Response<StreamDetailsDTO>

    /**
     * A null studentId leaves student_id out of the query. stream_type tells which kind of post
     * the body holds.
     */
    @POST("rooms/streams/translate")
    suspend fun translatePost(
        @Query("stream_type") streamType: String,
        @Query("student_id") studentId: String?,
        @Body request: TranslatePostRequestDTO,
    ): Response<TranslatedStreamPostResponseDTO>
}
