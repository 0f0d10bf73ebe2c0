package app.attachmentsapi

import com.branelor.attachments.provider.domain.models.Attachment
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/** Retrofit service of the attachments endpoints on the rooms API. */
interface AttachmentsApi {
    // Registers a file of a resource (e.g. "chat_threads"); the answer carries its presigned url
    @POST("{resource}/attachments")
    suspend fun saveAttachment(@Path("resource") resource: String, @Body attachment: Attachment): Response<Attachment>

    // Uploads the file's bytes to its presigned url
    @PUT
    suspend fun uploadFile(@Url presignedUrl: String, @Body file: RequestBody): Response<Unit>

    @HTTP(method = "DELETE", path = "{resource}/attachments", hasBody = true)
    suspend fun deleteAttachments(@Path("resource") resource: String, @Body ids: List<String>): Response<Unit>
}
