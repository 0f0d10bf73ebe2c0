package app.language

import androidx.lifecycle.map
import app.model.School
import app.model.NamedId as File

// Maps a school id to the matching school entry, following changes of the schools list.
internal class SelectedSchoolMapper(
    private val viewModel: NotificationsSettingsViewModel,
) : Function1<Long, Any?> {
    override fun invoke(schoolId: Long): Any? =
        viewModel.schoolsState.map(SchoolLookup(viewModel, schoolId))
}

private class SchoolLookup(
    private val viewModel: NotificationsSettingsViewModel,
    private val schoolId: Long,
) : Function1<List<School>, File?> {
    override fun invoke(schools: List<School>): File? {
        // When several schools share the id, the first one in list order is used.
        val school = schools.find { it.id == schoolId }
        // An unknown id still yields an entry, built with an empty name.
        val schoolName = school?.name.orEmpty()
        return viewModel.schoolMapper.createFileEntry(schoolName, com.bumptech.glide.c_2.A(school?.id))
    }
}
