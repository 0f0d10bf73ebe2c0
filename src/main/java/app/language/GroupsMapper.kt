package app.language

import app.model.Notification
import app.util.SortComparator

internal class GroupsMapper(private val viewModel: NotificationsSettingsViewModel) : Function1<List<Notification>, List<Notification?>> {
    override fun invoke(groups: List<Notification>): List<Notification?> {
        val schools = viewModel.schoolsState.value

        if (schools != null) {
            // Headers follow the comparator's school order; groups keep their incoming order under
            // each header.
            val sortedSchools = schools.sortedWith(SortComparator(11))
            // Each school that has groups gets a header entry followed by its groups.
            return sortedSchools.flatMap { school ->
                val schoolNotifications = groups.filter { it.orgId == school.id }
                // Schools without matching groups are dropped entirely, so no header appears with
                // nothing under it.
                if (schoolNotifications.isEmpty()) emptyList()
                else listOf(Notification(school.name, school.id)) + schoolNotifications
            }
        }

        // Before the schools list is known, the result is empty even if groups exist.
        return emptyList()
    }
}
