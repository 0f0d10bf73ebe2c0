package qc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.auth.AuthRepository
import app.classes.selection.ClassSelectionViewModel
import app.lists.ListType
import app.paging.PagedListSource
import app.streams.StreamsRemoteSource
import badge.Badge
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import rooms.flags.RoomsFeatureFlags
import submit.assignment.nav.StreamMapper
import vc.AnnouncementAttachments
import vc.Assignment
import vc.FileUploadQuestion
import javax.inject.Inject

/**
 * The stream of the selected class: every item, the announcements or the classwork, by the tab
 * shown. Announcements that scroll into view are collected to be marked as seen.
 */
@HiltViewModel
class DiningViewModel @Inject constructor(
    private val getStreamsUseCase: StreamsRemoteSource,
    private val getClassworkUseCase: StreamsRemoteSource,
    private val mapper: StreamMapper,
    val classesRepository: ClassSelectionViewModel,
    val featureFlags: RoomsFeatureFlags,
    authRepository: AuthRepository,
    val savedState: SavedStateHandle
) : ViewModel() {

    // An announcement to open in its detail sheet when the screen is shown, e.g. from a push.
    var announcementId: String? = savedState.get<String>("announcementId")

    var currentTabPosition: Int = 0
        private set

    val permissions = PermissionRequests()

    private var permissionEmbeddedCallback: ((Any?) -> Any?)? = null

    // The signed-in user and the selected class.
    val session = StreamSession(authRepository, classesRepository, viewModelScope)

    // The stream badge of the selected class, as the badge subscription reports it.
    val streamBadge = MutableLiveData<Badge>()

    private val listType = MutableLiveData(ListType.STREAM)

    // Ids of the items whose translation the user switched: they show the other text.
    private val switchedTranslations = MutableStateFlow<Set<String>>(emptySet())

    @OptIn(ExperimentalCoroutinesApi::class)
    val streams: LiveData<PagingData<FileUploadQuestion>> = listType.asFlow().flatMapLatest { type ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            // Read at each (re)load, so a refresh after another class is selected asks for that class
            val classId = classesRepository.selectedClass.value.data.id
            @Suppress("UNCHECKED_CAST")
            PagedListSource(getStreamsUseCase, getClassworkUseCase, mapper, type, classId) as
                androidx.paging.PagingSource<Any, FileUploadQuestion>
        }.flow
    }.cachedIn(viewModelScope)
        .combine(switchedTranslations) { page, switched ->
            page.map { item -> if (item.id in switched) item.switchTranslation() else item }
        }
        .asLiveData()

    // True when the list of the tab shown is empty.
    val emptyState = MutableLiveData(false)

    val viewState: StateFlow<ListType> = MutableStateFlow(ListType.STREAM)

    private val _errorEvent = MutableSharedFlow<Throwable>()
    val errorEvent: Flow<Throwable> = _errorEvent

    val closeEvent = MutableLiveData<Boolean>()

    // Permission requests for the screen to launch.
    val events: Flow<PermissionRequests.Request> = permissions.requests

    val visibleItemPosition = MutableLiveData<Int>()

    private val openedItems = Channel<FileUploadQuestion>(Channel.BUFFERED)

    // Rows the user tapped, for the screen to open.
    val openItemEvents: Flow<FileUploadQuestion> = openedItems.receiveAsFlow()

    val announcementsToMarkAsSeen = ArrayList<AnnouncementAttachments>()

    fun setPermissionEmbeddedCallback(callback: (Any?) -> Any?) {
        permissionEmbeddedCallback = callback
    }

    fun selectTab(position: Int) {
        currentTabPosition = position
        val type = ListType.entries[position]
        (viewState as MutableStateFlow).value = type
        listType.value = type
    }

    fun openItem(item: FileUploadQuestion) {
        openedItems.trySend(item)
    }

    // Switches the item between its original and its translated text.
    fun translate(item: FileUploadQuestion) {
        val switched = switchedTranslations.value
        switchedTranslations.value = if (item.id in switched) switched - item.id else switched + item.id
    }

    private fun FileUploadQuestion.switchTranslation(): FileUploadQuestion = when (this) {
        is Assignment -> copy(translated = !translated)
        is AnnouncementAttachments -> copy(translated = !translated)
    }

    fun onItemBound(position: Int, item: FileUploadQuestion?) {
        onItemVisible(position, item)
    }

    // An unseen announcement that comes into view is kept to be marked as seen.
    fun onItemVisible(position: Int, item: FileUploadQuestion?) {
        if (item is AnnouncementAttachments && !item.seen && announcementsToMarkAsSeen.none { it.id == item.id }) {
            announcementsToMarkAsSeen.add(item)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
