package section

import app.model.FormSection
import app.model.SectionType
import schooldata.SchoolRepository

/**
 * Sets the session's current section, picked from the current school's sections; one the school
 * doesn't have leaves the current section as it is.
 */
class ItemCalendarMonthBinding(private val repository: SchoolRepository) {
    fun select(sectionId: Long) = setFirst { it.id == sectionId }

    operator fun invoke(sectionId: Long) = select(sectionId)

    fun submit(type: SectionType) = setFirst { it.type == type }

    private fun setFirst(predicate: (FormSection) -> Boolean) {
        val cache = repository.local.cache
        val school = cache.state.value?.firstOrNull { it.id == cache.currentSchoolId.value } ?: return
        cache.currentSection.value = school.sections.firstOrNull(predicate) ?: return
    }
}
