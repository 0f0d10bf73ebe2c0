package app.rooms.announcements

import app.streams.ErrorResult
import app.streams.StreamResult
import app.streams.StreamSuccessResult
import com.branelor.rooms.streams.provider.repository.remote.api.StreamsApi
import oc.StreamDtoMapper

/** Loads one stream item (an announcement) by id, with its class name and the ward's name. */
class GetAnnouncementDetailsUseCase(private val api: StreamsApi) {
    // An empty wardId asks for the signed-in user's own view of the item.
    suspend fun getAnnouncementDetails(announcementId: String, wardId: String): StreamResult = try {
        val response = api.getStreamDetails(announcementId, wardId.ifEmpty { null })
        val details = response.body()
        if (response.isSuccessful && details?.stream != null) {
            StreamSuccessResult(StreamDtoMapper.toStreamItem(details.stream, true), details.className.orEmpty(), details.wardName)
        } else {
            ErrorResult(response.message())
        }
    } catch (e: Exception) {
        ErrorResult(e.message.orEmpty())
    }
}
