/*
 * Declares the Retrofit suspend endpoints of the forms service: listing forms under a parent,
 * reading one form and its elements, e-mail and one-time-code checks, and a multipart submission.
 * List, form and element replies are parsed as JSON:API documents. Every call returns a Response,
 * so HTTP errors come back as non-successful responses instead of thrown exceptions, and callers
 * must check them.
 */
package app.forms

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.SubmitFormResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the forms (surveys) API: lists, questions, e-signature checks, submits. */
interface FormsApi {
    /**
     * path and id fill the first two segments, so path "x" and id 5 give "x/5/surveys". The
     * filters and paging go in bracketed query keys.
     */
    @GET("{path}/{id}/surveys")
    suspend fun getForms(
        @Path("path") path: String,
        @Path("id") id: Long,
        @Query("filter[survey_type]") type: String,
        @Query("filter[status]") status: String,
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int,
        @Query("include") include: String,
        @Query("filter[query]") query: String,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    /**
     * include names the related resources the server sends back in the same document.
     */
    @GET("surveys/{form_id}/elements")
    suspend fun getFormElements(
        @Path("form_id") formId: String,
        @Query("include") include: String,
    ): Response<JSONAPIDocument<List<FormElementDTO>>>

    // One form by its id (FormDetailLoader's formV2ById); the path is inferred
    @GET("surveys/{form_id}")
    suspend fun getForm(@Path("form_id") formId: String): Response<JSONAPIDocument<FormsResponseDTO>>

    /**
     * The reply is kept as a raw body, so only its status says whether the request worked.
     */
    @POST("email_verifications")
    suspend fun sendEmailVerification(@Body body: EmailVerificationBodyDTO): Response<ResponseBody>

    /**
     * Each part in the list is sent as it is, while token goes in the query string.
     */
    @Multipart
    @POST("surveys/{form_id}/submissions")
    suspend fun submitForm(
        @Path("form_id") formId: String,
        @Query("token") token: String,
        @Part parts: List<MultipartBody.Part>,
    ): Response<SubmitFormResponse>

    @POST("otp_verifications")
    suspend fun verifyOtp(@Body body: OTPVerificationBodyDTO): Response<OTPVerificationResponseDTO>
}
