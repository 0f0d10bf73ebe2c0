/*
 * Declares the chat's Retrofit endpoints as suspend functions. Each returns Response, so HTTP
 * error codes come back as values rather than exceptions, and callers must check the status
 * themselves. Paths have no leading slash, so they resolve under the base URL's own path. A list
 * query argument is sent as one repeated parameter per element, and a null query argument is left
 * out of the URL. Only getDnsSettings takes its Authorization header as an argument.
 */
package chatremote

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO
import com.branelor.chat.provider.repository.remote.models.TranslateBannerDismissed
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import com.branelor.chat.provider.repository.remote.models.UpdateParticipantDTO
import com.branelor.rooms.info.provider.repository.remote.api.models.DNSSettingsDTO
import com.branelor.rooms.info.provider.repository.remote.api.models.RoomsInfoDTO
import com.branelor.rooms.info.provider.repository.remote.api.models.WardDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the chat: threads, their messages and the caller's participant record, and
 * the rooms user, wards and endpoints the chat is set up from.
 */
interface ChatApi {

    /**
     * The header value is sent exactly as passed, so the caller must include any scheme prefix.
     */
    @GET("dns_settings")
    suspend fun getDnsSettings(@Header("Authorization") authorization: String): Response<DNSSettingsDTO>

    /**
     * This takes no parameters; the path itself names the current user.
     */
    @GET("users/me")
    suspend fun getRoomsUser(): Response<RoomsInfoDTO>

    /**
     * userId is URL-encoded by Retrofit, so an id containing a slash stays one path segment.
     */
    @GET("users/{userId}/wards")
    suspend fun getWards(@Path("userId") userId: String): Response<List<WardDTO>>

    // The threads of a class ([classId]), or of the user when no class is named, a page at a time
    @GET("chat/threads")
    suspend fun getChatThreads(
        @Query("classId") classId: String?,
        @Query("pageSize") pageSize: Long,
        @Query("pageToken") pageToken: String?
    ): Response<com.branelor.chat.provider.repository.remote.models.ChatListDTO>

    /**
     * participantIds becomes participantIds=a&participantIds=b, and an empty list adds no
     * parameter at all.
     */
    @GET("chat/threads/{threadId}")
    suspend fun getChatThread(
        @Path("threadId") threadId: String,
        @Query("participantIds") participantIds: List<String>
    ): Response<ChatThreadDTO>

    /**
     * This POSTs to the same path as getChatThread with no body; the creator and the participants
     * travel only as query parameters.
     */
    @POST("chat/threads/{threadId}")
    suspend fun createChatThread(
        @Path("threadId") threadId: String,
        @Query("userId") userId: String,
        @Query("participantIds") participantIds: List<String>
    ): Response<ChatThreadDTO>

    /**
     * The message is serialized as the request body by the client's converter, and the reply is
     * parsed as the stored MessageDTO.
     */
    @POST("chat/threads/{threadId}/messages")
    suspend fun sendMessage(
        @Path("threadId") threadId: String,
        @Body body: MessageDTO
    ): Response<MessageDTO>

    /**
     * This uses the thread messages path under an extra messagesId segment; filter and options are
     * passed through as strings the caller builds.
     */
    @GET("chat/{messagesId}/threads/{threadId}/messages")
    suspend fun getThreadMessages(
        @Path("messagesId") messagesId: String,
        @Path("threadId") threadId: String,
        @Query("filter") filter: String,
        @Query("options") options: String
    ): Response<ChatThreadMessagesDTO>

    /**
     * When timestamp or pageToken is null, that parameter is left out, as for a first page.
     */
    @GET("chat/threads/{threadId}/messages")
    suspend fun getMessages(
        @Path("threadId") threadId: String,
        @Query("before") timestamp: String?,
        @Query("pageSize") pageSize: Long,
        @Query("pageToken") pageToken: String?
    ): Response<ChatThreadMessagesDTO>

    /**
     * This PUT has no body: flagged is sent as true or false, reason defaults to null and is then
     * not sent, and the reply body is discarded as Unit.
     */
    @PUT("chat/threads/{threadId}/messages/{messageId}/flag")
    suspend fun flagMessage(
        @Path("threadId") threadId: String,
        @Path("messageId") messageId: String,
        @Query("flagged") isFlagged: Boolean,
        @Query("reason") reason: String? = null
    ): Response<Unit>

    /**
     * This is a PATCH carrying an UpdateParticipantDTO body; the reply is parsed as a
     * ParticipantDTO.
     */
    @PATCH("chat/{messagesId}/threads/{threadId}/participant")
    suspend fun updateParticipant(
        @Path("messagesId") messagesId: String,
        @Path("threadId") threadId: String,
        @Body body: UpdateParticipantDTO
    ): Response<ParticipantDTO>

    /**
     * The reply is parsed as the whole ChatThreadDTO rather than a bare acknowledgement.
     */
    @PATCH("chat/{messagesId}/threads/{threadId}/translate-banner")
    suspend fun translateBannerDismissed(
        @Path("messagesId") messagesId: String,
        @Path("threadId") threadId: String,
        @Body body: TranslateBannerDismissed
    ): Response<ChatThreadDTO>

    /**
     * This POST has no body; the target language goes in the query string.
     */
    @POST("chat/messages/{messageId}/translate")
    suspend fun translateMessage(
        @Path("messageId") messageId: String,
        @Query("language") language: String
    ): Response<TranslateMessageResponseDTO>

    /**
     * This takes no parameters and is not scoped to any thread.
     */
    @GET("chat/participants")
    suspend fun getParticipants(): Response<ParticipantListDTO>

    // The thread's messages for the user with the read-status options and the read time it has
    @GET("chat/{userId}/threads/{threadId}/messages")
    suspend fun syncReadStatus(
        @Path("threadId") threadId: String,
        @Path("userId") userId: String,
        @Query("filter") messagesFilter: String,
        @Query("options") joinReadStatus: String,
        @Query("lastMessageReadAt") lastReadAt: Long,
        @Query("lastMessageReadAtTime") lastReadAtTime: String
    ): Response<ChatThreadMessagesDTO>
}
