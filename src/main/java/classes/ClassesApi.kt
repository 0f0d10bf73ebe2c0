package classes

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO

/** Retrofit service of the classes on the rooms API. */
interface ClassesApi {
    /** Same request as [fetchClassSettings]; called ahead of time so the reply is in the HTTP cache. */
    @GET("api/v1/class_settings/{settings_id}")
    suspend fun prefetchClassSettings(@Path("settings_id") settingsId: String): Response<JsonObject>

    @GET("api/v1/class_settings/{settings_id}")
    suspend fun fetchClassSettings(@Path("settings_id") settingsId: String): Response<JsonObject>

    @GET("api/v1/classes/{class_id}")
    suspend fun fetchClassInfo(@Path("class_id") classId: String): Response<JsonObject>

    /** The signed-in user's classes ("courses"); a guardian names the ward with [studentId]. */
    @GET("api/v1/classes")
    suspend fun fetchClasses(@Query("student_id") studentId: String?): Response<ClassesDTO>
}
