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
    operator fun invoke(): CurrentSchoolFlow = CurrentSchoolFlow(
        repository,
        combine(repository.local.cache.currentSchoolId, repository.local.cache.state.filterNotNull()) { id, list ->
            list.firstOrNull { it.id == id }
        }.filterNotNull().distinctUntilChanged()
    )

    fun execute() = invoke()

    fun currentSchoolFlow() = invoke()
}

/**
 * The current school as a flow; [schools] is what it holds now: the stored school whose id is the
 * current one, or none before the schools are stored.
 */
class CurrentSchoolFlow(private val repository: SchoolRepository, flow: Flow<School>) : Flow<School> by flow {
    val schools: List<School>
        get() = repository.local.cache.state.value.orEmpty().filter { it.id == repository.local.cache.currentSchoolId.value }
}
