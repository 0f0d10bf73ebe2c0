package bannerapi

import com.branelor.media.organization.provider.repository.remote.api.models.OrganizationDTO
import retrofit2.Response
import retrofit2.http.GET

/** Retrofit service of the schools on the main API (API base URL). */
interface BannerApi {
    // The schools of the app's organisation, each with its sections
    @GET("v2/schools.json")
    suspend fun getSchools(): Response<List<OrganizationDTO>>
}
