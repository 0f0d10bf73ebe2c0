package app.formsdomain

import com.branelor.rooms.forms.provider.repository.remote.api.models.FormSubmitAnswersDTO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    // The paths below are inferred (README): nothing in the first commit names them.
    /** The questions of one of the room's forms, in the order the details screen lists them. */
    @GET("rooms/{classId}/forms/{formId}/questions")
    suspend fun getQuestions(
        @Path("classId") classId: String,
        @Path("formId") formId: String,
    ): Response<RoomFormQuestionsDTO>

    /** Sends the answers of one of the room's forms (DtoMapper.toFormSubmitAnswers builds the body). */
    @POST("rooms/{classId}/forms/{formId}/answers")
    suspend fun submitAnswers(
        @Path("classId") classId: String,
        @Path("formId") formId: String,
        @Body answers: FormSubmitAnswersDTO,
    ): Response<ResponseBody>
}
