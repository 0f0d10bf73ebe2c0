package app.currentsection

import app.model.FormSection
import schooldata.SchoolRepository

/** The section of the current school the session is on. */
class GetCurrentSectionUseCase(private val repository: SchoolRepository) {
    operator fun invoke(): FormSection = repository.local.cache.currentSection.value

    fun execute(): FormSection = invoke()
}
