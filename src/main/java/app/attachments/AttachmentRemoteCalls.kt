/*
 * Exposes the three attachment endpoints of AttachmentsApi as RemoteDataSource extensions that
 * return ApiResult instead of throwing. Each extension casts the data source's source to
 * AttachmentsApi and runs the request through call. call turns non-2xx statuses, empty bodies and
 * exceptions into ApiFailure.
 */
package app.attachments

import app.attachmentsapi.AttachmentsApi
import app.remotedata.RemoteDataSource
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.branelor.attachments.provider.domain.models.Attachment
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import repository.AttachmentRepository
import retrofit2.Response

/** The attachments service the repository delegates to. */
val AttachmentRepository.remoteDataSource: Any? get() = delegate

suspend fun RemoteDataSource.saveAttachment(resource: String, attachment: Attachment): ApiResult<Attachment> =
    call { (source as AttachmentsApi).saveAttachment(resource, attachment) }

/**
 * The file is sent as the request body with the given MIME type. If the type can't be parsed, the
 * body has no content type.
 */
suspend fun RemoteDataSource.uploadFile(presignedUrl: String, file: File, type: String): ApiResult<Unit> =
    call { (source as AttachmentsApi).uploadFile(presignedUrl, file.asRequestBody(type.toMediaTypeOrNull())) }

/**
 * Only the attachments' ids go into the DELETE body.
 */
suspend fun RemoteDataSource.deleteAttachments(resource: String, attachments: List<Attachment>): ApiResult<Unit> =
    call { (source as AttachmentsApi).deleteAttachments(resource, attachments.map { it.id }) }

// A non-2xx status fails with the status code, a thrown error with itself; an empty body is success only for Unit.
@Suppress("UNCHECKED_CAST")
private suspend inline fun <reified T> call(request: suspend () -> Response<T>): ApiResult<T> = try {
    val response = request()
    val body = response.body()
    when {
        !response.isSuccessful -> ApiFailure(response.code())
        body != null -> ApiSuccess(body)
        // Because T is reified, endpoints typed Unit, such as uploadFile and deleteAttachments,
        // succeed on an empty body, while any other type fails on one.
        T::class == Unit::class -> ApiSuccess(Unit as T)
        else -> ApiFailure(IllegalStateException("Empty response body"))
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as an
    // ApiFailure.
    throw e
} catch (e: Exception) {
    ApiFailure(e)
}
