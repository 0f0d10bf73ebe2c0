package app.school

import app.school.GetSchoolsUseCase
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.result.Outcome.Failure
import app.result.Outcome.Success
import schooldata.SchoolRepository
import section.ItemCalendarMonthBinding

class SchoolSectionSelector(
    private val getSchools: GetSchoolsUseCase,
    private val setCurrentSection: ItemCalendarMonthBinding,
    private val repository: SchoolRepository
) {
    suspend operator fun invoke(schoolId: Long) = selectSection(schoolId)

    suspend fun selectSection(schoolId: Long) {
        val currentSchoolId = repository.local.cache.currentSchoolId.asStateFlow().first()
        // Reselecting the school already current does nothing, avoiding a section reset.
        if (currentSchoolId == schoolId) return

        val schools = getSchools()
        val schoolList = when (schools) {
            is Success -> schools.data
            is Failure -> return
        }

        val targetSchool = schoolList.firstOrNull { it.id == schoolId } ?: return
        val currentCategory = repository.local.cache.currentSection.asStateFlow().first()
        // Prefers a section with the same category as the current one, else the school's first
        // section; a school with no sections is skipped.
        val targetSection = targetSchool.sections.firstOrNull { it.type == currentCategory.type }
            ?: targetSchool.sections.firstOrNull() ?: return

        // The school id is set before the section, so both change only once a target section
        // exists.
        repository.local.cache.currentSchoolId.value = targetSchool.id
        setCurrentSection.select(targetSection.id)
    }
}
