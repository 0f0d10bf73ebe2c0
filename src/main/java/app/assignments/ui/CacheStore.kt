package app.assignments.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.assignments.model.SubmissionInfo
import app.assignments.model.SubmissionStatus
import app.auth.AuthRepository
import app.badges.subscription.BadgeRepository
import app.classes.selection.ClassSelectionViewModel
import app.classwork.ClassworkItem
import app.classwork.SubmitState
import app.flow.NavigationViewModel
import app.forms.FormsClassworkSource
import app.model.UserProfile
import app.streams.StreamsRemoteSource
import app.updates.UpdateEvent
import badge.BadgeType
import classwork.ItemCount
import headers.HeaderItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import submit.assignment.nav.StreamMapper

/**
 * The classwork list's view model: the selected class's assignments paged from the streams service,
 * its unseen-classwork badge, the signed-in user (staff see the scoring label) and the assignment
 * whose score button was tapped last.
 */
class CacheStore(
    val userRepository: AuthRepository,
    getClassworkUseCase: StreamsRemoteSource,
    mapper: StreamMapper,
    classRepository: ClassSelectionViewModel,
    badgeRepository: BadgeRepository,
) : NavigationViewModel(), OnUpdateListener {

    val selectedAssignment = MutableStateFlow<HeaderItem?>(null)

    fun selectAssignment(assignment: HeaderItem) {
        selectedAssignment.value = assignment
    }

    override val repository = classRepository

    /** The selected class's classwork updates; each one refreshes the list. */
    override val classworkUpdates = MutableSharedFlow<UpdateEvent>(extraBufferCapacity = 1)

    /** Holds the source the pager built last, so a refresh can invalidate it. */
    val pagingSourceHolder = PagingSourceHolder()

    /** The classwork endpoint's published filter, as the class stream's classwork tab sends it. */
    val pagingData: Flow<PagingData<HeaderItem>> = Pager(PagingConfig(pageSize = 20)) {
        FormsClassworkSource(mapper, getClassworkUseCase, "FILTER_PUBLISHED", classRepository)
            .also { pagingSourceHolder.pagingSource = it }
    }.flow
        .map { page -> page.map { (it as ClassworkItem).toHeaderItem() } }
        .cachedIn(viewModelScope)

    /** The selected class's classwork badge count; null until the badges have loaded. */
    val badgeCount: StateFlow<ItemCount?> = combine(badgeRepository.userBadgesFlow, classRepository.classState) { badges, selected ->
        badges.firstOrNull { it.classId == selected.data.id && it.badgeType == BadgeType.CLASSWORK }
            ?.let { ItemCount(it.count) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

/** The paging source currently shown; null before the first load. */
class PagingSourceHolder {
    var pagingSource: FormsClassworkSource? = null
}

/**
 * The row as the list binds it: the translated title (isTranslated when it differs from the
 * original), the Classroom id, and the dates as UTC ISO text.
 */
private fun ClassworkItem.toHeaderItem() = HeaderItem(
    id = id,
    title = name.ifEmpty { title },
    instructions = instructions,
    points = points,
    dueDate = dueDate.isoText(),
    googleClassroomId = extra,
    attachments = attachments,
    submissionInfo = SubmissionInfo(
        when (statusInfo.state) {
            SubmitState.NOT_SUBMITTED -> SubmissionStatus.NOT_SUBMITTED
            SubmitState.NEEDS_REVIEW -> SubmissionStatus.SUBMITTED
            SubmitState.REVIEWED -> SubmissionStatus.REVIEWED
        },
        statusInfo.date.isoText()
    ),
    completed = isPast,
    isTranslated = name.isNotEmpty() && name != title,
)

private fun Calendar.isoText(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)

/** The signed-in user's profile; null while signed out. */
val AuthRepository.currentUser: StateFlow<UserProfile?> get() = cache.userProfile

/** Staff is the rooms role of teachers. */
fun UserProfile.isStaff(): Boolean = isTeacher()
