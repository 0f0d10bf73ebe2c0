package com.branelor.pbis.provider.repository.remote.api

import com.branelor.pbis.provider.repository.remote.api.models.IncentiveDTO
import com.branelor.pbis.provider.repository.remote.api.models.StudentIncentivesResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of a class's behaviour points (PBIS) on the rooms API: the student with the
 * class's rewards, the incentives (points) the student was given, and the student's activity log.
 * The paths are inferred; the first commit declares none.
 */
interface PbisApi {
    @GET("rooms/{roomId}/pbis/rewards")
    suspend fun getRewards(@Path("roomId") classId: String, @Query("userId") userId: String): Response<StudentIncentivesResponseDTO>

    @GET("rooms/{roomId}/pbis/incentives")
    suspend fun getIncentives(@Path("roomId") classId: String, @Query("userId") userId: String): Response<List<IncentiveDTO>>

    @GET("rooms/{roomId}/pbis/activity_log")
    suspend fun getActivityLog(@Path("roomId") classId: String, @Query("userId") userId: String): Response<List<IncentiveDTO>>
}
