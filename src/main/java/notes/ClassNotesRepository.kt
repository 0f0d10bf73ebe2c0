/*
 * Fetches the notes on one user in a class and maps each server record into a ChatThreadRequest,
 * either through the Retrofit Api or by passing the call to a wrapped repository. The nested DTOs
 * are what Gson fills from the response. All of their fields are nullable, so a missing field
 * becomes an empty string, or the requested class id, rather than failing the mapping.
 */
package notes

import app.messages.model.Author
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import com.google.gson.annotations.SerializedName
import notesmodel.ChatThreadRequest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The notes written about a user in a class. [source] is the notes API, or another repository
 * over it; a failed call, a non-2xx status and a missing body are all one failure.
 */
class ClassNotesRepository(@JvmField val source: Any) {

    /**
     * Every mapped note starts untranslated (isTranslated false), even when the server sent a
     * translatedNote.
     */
    suspend fun getNotes(classId: String, userId: String): ApiResult<List<ChatThreadRequest>> {
        if (source is ClassNotesRepository) {
            // The call passes down the chain of wrapped repositories until one holds a source that
            // is not a repository.
            return source.getNotes(classId, userId)
        }
        // A source that is neither a repository nor an Api makes the cast throw, and the catch
        // turns that into the same ChatError failure.
        val response = try {
            (source as Api).getNotes(classId, userId)
        } catch (e: Exception) {
            return ApiFailure(ChatError)
        }
        val body = response.body()
        // A 2xx response with an empty list still succeeds with an empty list; only a null body or
        // a non-2xx status fails.
        if (!response.isSuccessful || body == null) {
            return ApiFailure(ChatError)
        }
        // A note without a roomId takes the requested id, e.g. getNotes("c1", "u1") maps a record
        // whose classId is null to classId "c1".
        return ApiSuccess(
            body.map { dto ->
                ChatThreadRequest(
                    dto.id.orEmpty(),
                    dto.classId ?: classId,
                    dto.note.orEmpty(),
                    Author(
                        dto.author?.userId.orEmpty(),
                        dto.author?.avatarUrl.orEmpty(),
                        dto.author?.firstName.orEmpty(),
                        dto.author?.lastName.orEmpty()
                    ),
                    dto.createdAt.orEmpty(),
                    dto.translatedNote.orEmpty(),
                    false
                )
            }
        )
    }

    /** Retrofit service of the class notes on the rooms API. */
    interface Api {
        @GET("rooms/{roomId}/notes")
        suspend fun getNotes(@Path("roomId") classId: String, @Query("userId") userId: String): Response<List<NoteDTO>>
    }

    data class NoteDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("roomId") val classId: String? = null,
        @SerializedName("note") val note: String? = null,
        @SerializedName("author") val author: AuthorDTO? = null,
        @SerializedName("createdAt") val createdAt: String? = null,
        @SerializedName("translatedNote") val translatedNote: String? = null
    )

    data class AuthorDTO(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("avatarUrl") val avatarUrl: String? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null
    )
}
