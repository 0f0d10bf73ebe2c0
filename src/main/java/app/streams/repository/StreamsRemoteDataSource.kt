/*
 * Calls the streams API for class stream pages, classwork pages, seen marks and post translations.
 * Every call goes through one helper that turns the reply into an ApiResult. A successful reply is
 * mapped to domain data, and a failed status becomes ApiFailure with its code. Any other exception
 * becomes ApiFailure with the exception, while coroutine cancellation is rethrown.
 */
package app.streams.repository

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.stream.StreamList
import app.stream.StreamPost
import app.streams.StreamTranslation
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import com.branelor.rooms.streams.provider.repository.remote.api.models.MarkStreamsSeenRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import oc.StreamDtoMapper
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/** Remote side of a class stream: pages of the stream and classwork, seen marks, translations. */
class StreamsRemoteDataSource(private val api: StreamsApi) {

    suspend fun fetchStream(classId: String, streamType: String, pageSize: Int, pageToken: String): ApiResult<StreamList> =
        call({ api.getStreams(classId, streamType, pageSize, pageToken) }) { StreamDtoMapper.toStreamPage(it) }

    suspend fun fetchStreamFallback(classId: String, filter: String, pageSize: Int, pageToken: String): ApiResult<StreamList> =
        call({ api.getClasswork(classId, filter, pageSize, pageToken) }) { StreamDtoMapper.toStreamPage(it) }

    /**
     * Stream ids are sent as their string forms; the reply body is ignored, so success carries
     * Unit.
     */
    suspend fun syncStreams(classId: String, studentId: String, streamIds: List<Any?>): ApiResult<Unit> =
        call({ api.markStreamsSeen(classId, MarkStreamsSeenRequestDTO(studentId, streamIds.map { it.toString() })) }) { }

    suspend fun findStreamPost(streamId: String, streamType: String, language: String, studentId: String?): ApiResult<StreamPost> =
        call({ api.translatePost(streamType, studentId, TranslatePostRequestDTO(streamId, language)) }) {
            // it!! throws NullPointerException on an empty body, and the helper's catch turns that
            // into ApiFailure.
            StreamPost(it!!.streamId, StreamTranslation(it.title, it.content))
        }

    // A thrown exception, an unsuccessful status or a missing body (when one is mapped) all fail.
    private suspend fun <T, R> call(request: suspend () -> Response<T>, map: (T?) -> R): ApiResult<R> = try {
        val response = request()
        if (response.isSuccessful) ApiSuccess(map(response.body())) else ApiFailure(response.code())
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled caller's coroutine still ends instead of receiving a
        // failure result.
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }
}
