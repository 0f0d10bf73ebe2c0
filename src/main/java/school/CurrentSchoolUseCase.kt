package school

import app.model.School
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import schooldata.SchoolRepository

/**
 * The school the user is in, as a flow: the stored school whose id is the session's current school
 * id. It emits again when either the selection or the stored schools change.
 */
class CurrentSchoolUseCase(
    private val repository: SchoolRepository
) {
    operator fun invoke(): Flow<School> =
        combine(repository.local.cache.currentSchoolId, repository.local.cache.state.filterNotNull()) { id, list ->
            list.firstOrNull { it.id == id }
        }.filterNotNull().distinctUntilChanged()

    fun execute() = invoke()

    fun currentSchoolFlow() = invoke()
}
