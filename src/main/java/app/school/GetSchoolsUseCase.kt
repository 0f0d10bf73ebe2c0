package app.school

import app.model.School
import app.result.Outcome
import schooldata.SchoolRepository

/**
 * The app's schools: loaded from the server; while it can't be reached, the list the session
 * already holds, or a failure while none has been loaded.
 */
class GetSchoolsUseCase(private val repository: SchoolRepository) {
    suspend fun execute(): Outcome<List<School>> {
        val remote = repository.remote
        val response = try {
            remote.service.getSchools()
        } catch (e: Exception) {
            null
        }
        val body = response?.body()
        if (response != null && response.isSuccessful && body != null) {
            return Outcome.Success(body.map(remote.mapper::toSchool))
        }
        val schools = repository.local.cache.state.value ?: return Outcome.Failure()
        return Outcome.Success(schools)
    }

    suspend operator fun invoke() = execute()

    /** The schools stored in the session, with the user's follow flags; null before any are loaded. */
    fun stored(): List<School>? = repository.local.cache.state.value
}
