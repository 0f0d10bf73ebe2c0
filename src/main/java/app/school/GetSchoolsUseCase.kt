package app.school

import app.model.School
import app.result.Outcome
import schooldata.SchoolRepository

/** The schools the session holds: the cached list, or a failure while none has been loaded. */
class GetSchoolsUseCase(private val repository: SchoolRepository) {
    fun execute(): Outcome<List<School>> {
        val schools = repository.local.cache.state.value ?: return Outcome.Failure()
        return Outcome.Success(schools)
    }

    operator fun invoke() = execute()
}
