package listing

import androidx.lifecycle.asFlow
import app.model.Notification
import app.model.School
import app.notification.NotificationGroupsRepository
import app.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import schooldata.SchoolRepository

/** The lists the settings screen follows: the session's schools and the stored notification groups. */
class ListUseCase(
    private val schoolRepository: SchoolRepository,
    private val groupsRepository: NotificationGroupsRepository
) {
    // The cached schools; a failure while none has been loaded
    fun schools(): Flow<Outcome<List<School>>> =
        schoolRepository.local.cache.state.map { if (it == null) Outcome.Failure() else Outcome.Success(it) }

    // The stored notification groups, again whenever their table changes
    fun notificationGroups(): Flow<Outcome<List<Notification>>> =
        groupsRepository.getNotificationGroups().asFlow().map { groups ->
            Outcome.Success(groups.map { Notification(it.id, it.name.orEmpty(), it.isChecked, it.orgId) })
        }
}
