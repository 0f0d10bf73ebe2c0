package app.school

import kotlinx.coroutines.flow.Flow
import schooldata.SchoolRepository

class DefaultSchoolSaver(
    private val repository: SchoolRepository
) {
    fun defaultSchoolIdFlow(): Flow<Long> {
        // Reads the stored default school id under the "default_school_id" key as a flow.
        return repository.local.preferences.settings.buildFlow("default_school_id")
    }

    operator fun invoke(): Flow<Long> = defaultSchoolIdFlow()

    // Stores the id under the key the flow above reads.
    fun save(schoolId: Long) {
        repository.local.preferences.putLong("default_school_id", schoolId)
    }

    suspend fun saveDefaultSchool(schoolId: Long, isNotifyEnabled: Boolean) {
        repository.saveDefault(schoolId, isNotifyEnabled)
    }
}
