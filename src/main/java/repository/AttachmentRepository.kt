package repository

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.roomsapi.RoomsApi
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/** The rooms and attachments repository over the service or repository in [delegate]. */
class AttachmentRepository {
    var delegate: Any? = null

    suspend fun getRoomInfo(roomId: String, clientId: String): ApiResult<ClassDTO> =
        when (val source = delegate) {
            is AttachmentRepository -> source.getRoomInfo(roomId, clientId)
            else -> call { (source as RoomsApi).getRoomInfo(roomId, clientId) }
        }

    suspend fun getRoomMembers(roomId: String): ApiResult<List<ParticipantDTO>> =
        when (val source = delegate) {
            is AttachmentRepository -> source.getRoomMembers(roomId)
            else -> call { (source as RoomsApi).getRoomMembers(roomId) }
        }

    // A non-2xx status or an empty body fails with the status code, a thrown error with itself;
    // a cancellation is rethrown.
    private suspend fun <T> call(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) ApiSuccess(body) else ApiFailure(response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }
}
