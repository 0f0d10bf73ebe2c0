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
)
