package com.branelor.media.home.provider.repository.remote.api

import com.branelor.media.home.provider.repository.remote.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The home screen's feed of a school (on the api server, like the other media endpoints). */
interface HomeApi {
    @GET("v1/o/{school_id}/home.json")
    suspend fun getHomeFeed(@Path("school_id") schoolId: Long): Response<HomeSectionResponse>
}
