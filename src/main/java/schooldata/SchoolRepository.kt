package schooldata

import builders.RestService
import app.schools.SchoolRepository as LocalSchoolRepository

/**
 * The schools: [remote] reads them from the server, [local] stores them in Room and holds the
 * session's current school and section in its cache.
 */
class SchoolRepository(
    val remote: RestService,
    val local: LocalSchoolRepository
) {
    // Marks the school as followed for notifications, or not, in the store and the cache.
    suspend fun saveDefault(schoolId: Long, isNotifyEnabled: Boolean) = local.setSchoolFlag(schoolId, isNotifyEnabled)
}
