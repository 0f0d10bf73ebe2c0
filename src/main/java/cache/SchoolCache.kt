package cache

import app.model.FormSection
import app.model.School
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stored schools in memory (null until first loaded), and the session's current school id and
 * section; id 0 and the default section stand for none selected yet.
 */
class SchoolCache {
    val state = MutableStateFlow<List<School>?>(null)
    val currentSchoolId = MutableStateFlow(0L)
    val currentSection = MutableStateFlow(FormSection())
}
