package app.school

import app.model.FormSection
import flows.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import schooldata.SchoolRepository

class SchoolListSource(
    private val repository: SchoolRepository
) {
    /**
     * Starts at zero.
     */
    var cachedVersion: Long = 0L

    fun schoolsFlow(): Flow<FormSection> {
        val source = repository.local.cache.currentSection
        // 12 selects the transformation applied to the current section
        return MappedFlow(source.asStateFlow(), 12) as Flow<FormSection>
    }

    /**
     * Returns the first value of the mapped flow, so it does not wait for later section changes.
     */
    suspend fun fetchSchools() = schoolsFlow().first()

    // The current section as it changes
    operator fun invoke() = repository.local.cache.currentSection.asStateFlow()
}
