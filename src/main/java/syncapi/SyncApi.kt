package syncapi

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit service of the app sync on the main API. */
interface SyncApi {
    @GET("v1/accounts/{account_id}/feature_flags")
    suspend fun getFeatureFlags(@Path("account_id") accountId: Int): Response<JsonObject>
}
