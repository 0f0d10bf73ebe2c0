package com.branelor.pbis.provider.repository

import app.result.Outcome
import com.branelor.pbis.provider.repository.remote.api.PbisApi
import com.branelor.pbis.provider.repository.remote.api.models.IncentiveDTO
import retrofit2.Response

/** A reward of the class or an incentive given to the student: its points, type and image name. */
data class PbisIncentive(
    val id: String,
    val name: String,
    val points: Int,
    val type: String,
    val image: String,
    val createdAt: String
)

/** The student's behaviour profile: the points balance and the incentives given. */
data class PbisStudent(
    val id: String,
    val firstName: String,
    val lastName: String,
    val picture: String,
    val points: Int,
    val incentives: List<PbisIncentive>
)

/** The class's rewards and the student they are offered to. */
data class StudentRewards(val rewards: List<PbisIncentive>, val student: PbisStudent)

/**
 * The behaviour points of the signed-in student ([userId] gives the student's id when asked) in a
 * class, from the PBIS API; a failed call, a non-2xx status or a missing body is a failure.
 */
class PbisRepository(private val api: PbisApi, private val userId: () -> String) {

    /** The class's rewards with the student and the incentives the student was given. */
    suspend fun fetchRewards(classId: String): Outcome<StudentRewards> {
        val user = userId()
        val rewards = call { api.getRewards(classId, user) } ?: return Outcome.Failure()
        val incentives = call { api.getIncentives(classId, user) } ?: return Outcome.Failure()
        val student = rewards.student
        return Outcome.Success(
            StudentRewards(
                rewards = rewards.rewards.orEmpty().map { it.toIncentive() },
                student = PbisStudent(
                    id = student?.userId ?: user,
                    firstName = student?.firstName.orEmpty(),
                    lastName = student?.lastName.orEmpty(),
                    picture = student?.avatarUrl.orEmpty(),
                    points = student?.balance ?: 0,
                    incentives = incentives.map { it.toIncentive() }
                )
            )
        )
    }

    /** The student's activity log in the class, as the server orders it. */
    suspend fun fetchActivityLog(classId: String): Outcome<List<PbisIncentive>> =
        call { api.getActivityLog(classId, userId()) }?.let { log -> Outcome.Success(log.map { it.toIncentive() }) }
            ?: Outcome.Failure()

    private suspend fun <T> call(request: suspend () -> Response<T>): T? {
        val response = try {
            request()
        } catch (e: Exception) {
            return null
        }
        return response.body()?.takeIf { response.isSuccessful }
    }

    private fun IncentiveDTO.toIncentive() = PbisIncentive(
        id = id.orEmpty(),
        name = name.orEmpty(),
        points = points ?: 0,
        type = type.orEmpty(),
        image = image.orEmpty(),
        createdAt = createdAt.orEmpty()
    )
}
