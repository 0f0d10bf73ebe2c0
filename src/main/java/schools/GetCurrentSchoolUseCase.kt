package schools

import app.model.School
import kotlinx.coroutines.flow.first
import school.CurrentSchoolUseCase

/**
 * The current school once, for one-shot work such as a request that needs its id or time zone.
 */
class GetCurrentSchoolUseCase(private val currentSchool: CurrentSchoolUseCase) {
    suspend operator fun invoke(): School = currentSchool().first()

    suspend fun execute() = invoke()

    suspend fun getSchool() = invoke()
}
