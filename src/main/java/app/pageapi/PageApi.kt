package app.pageapi

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit service of the info pages endpoints on the api server. */
interface PageApi {
    @GET("v1/o/{school_id}/s/{section_id}/pages.json")
    suspend fun getPages(@Path("school_id") schoolId: Long, @Path("section_id") sectionId: Long): Response<PagesResponse>
}
