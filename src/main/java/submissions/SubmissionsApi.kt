/*
 * Declares two Retrofit suspend calls relative to the service's base URL. Both return Response, so
 * an HTTP error status arrives as a value for the caller to check rather than as an exception,
 * while network failures still throw IOException.
 */
package submissions

import com.branelor.submit.assignment.provider.repository.remote.api.models.SubmissionHistoriesDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** Retrofit service of the assignment submission endpoints on the rooms API. */
interface SubmissionsApi {
    @GET("v1/submissions/{submission_id}/histories")
    suspend fun getSubmissionHistories(@Path("submission_id") submissionId: String): Response<SubmissionHistoriesDTO>

    /**
     * Sends the new content and attachments for the submission in one body; the response carries
     * no payload, only a status.
     */
    @PUT("v1/submissions/{submission_id}")
    suspend fun updateSubmissionContent(
        @Path("submission_id") submissionId: String,
        @Body body: UpdateSubmissionContentDTO
    ): Response<Unit>
}
