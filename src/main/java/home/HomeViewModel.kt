package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.School
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import school.CurrentSchoolUseCase
import app.home.feed.HomeFeedBuilder
import app.result.Outcome
import event.EventUI
import feed.HomeFeedData
import java.time.format.DateTimeFormatter
import java.util.Locale
import model.HomeHeader
import model.HomeState

/** The home screen's state for the current school: its client id and logo. */
data class HomeUiState(val clientId: Long, val schoolName: String)

/** Which parts of the home feed the current school turns on, and the label of its app button. */
data class ValsaLinUpdate(
    val isHomeFeedEnabled: Boolean,
    val isValsaLinEnabled: Boolean,
    val appButtonText: String,
)

/**
 * State of the home screen: the current school, its logo and the feed parts it enables; each
 * (re)load publishes the feed settings and then ends the refresh.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    currentSchoolUseCase: CurrentSchoolUseCase,
    /** The school's home feed: header, combined feed, upcoming events and dining menus. */
    private val homeFeedBuilder: HomeFeedBuilder,
) : ViewModel() {

    private val currentSchool: Flow<School> = currentSchoolUseCase()

    val uiState: Flow<HomeUiState> = currentSchool.map { HomeUiState(it.id, it.name) }.distinctUntilChanged()

    val logoUrl: Flow<String> = currentSchool.map { it.logoUrl }.distinctUntilChanged()

    private val _valsaLinUpdate = MutableLiveData<ValsaLinUpdate>()
    val valsaLinUpdate: LiveData<ValsaLinUpdate> = _valsaLinUpdate

    private val _homeState = MutableLiveData<HomeState>()

    /** What the home screen shows (UiActionHandler kind 8 applies it); set after each load that succeeds. */
    val homeState: LiveData<HomeState> = _homeState

    private val _refreshFinished = MutableLiveData<Unit>()
    val refreshFinished: LiveData<Unit> = _refreshFinished

    /** How many times the screen has been loaded; the notification card opens the system settings directly after the first. */
    val refreshCounterState = MutableLiveData(0)

    /** Set when a pull-to-refresh starts, before the reload runs. */
    val refreshEvent = MutableLiveData<Unit>()

    init {
        initHomeScreen()
    }

    /** Reloads the current school's feed settings, as a pull-to-refresh asks. */
    fun refresh() = initHomeScreen()

    /** Whether the current school shows the events strip on the home screen. */
    fun isEventsEnabled(): Boolean = _valsaLinUpdate.value?.isHomeFeedEnabled == true

    /** Reads the current school again and publishes its feed settings; the refresh ends after. */
    fun initHomeScreen() {
        refreshCounterState.value = (refreshCounterState.value ?: 0) + 1
        viewModelScope.launch {
            val details = currentSchool.first().details
            _valsaLinUpdate.value = ValsaLinUpdate(details.isHomeFeedEnabled, details.isValsaLinEnabled, details.appButtonText)
            val feed = homeFeedBuilder.loadHomeFeed()
            if (feed is Outcome.Success) _homeState.value = feed.value.toHomeState()
            _refreshFinished.value = Unit
        }
    }
}

private val dayFormat = DateTimeFormatter.ofPattern("MMM d", Locale.US)
private val timeFormat = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

/** The home screen's state: the logo as header, the feed, the events as the events list shows them, the menus. */
fun HomeFeedData.toHomeState() = HomeState(
    header = HomeHeader(meta?.logoUrl ?: ""),
    feed = valsaLin,
    events = events.map { event ->
        EventUI(
            id = event.id, title = event.title, venue = event.venue, description = "", all_day = event.allDay,
            latitude = "", longitude = "", startDate = event.start?.format(dayFormat) ?: "", endDate = event.end?.format(dayFormat) ?: "",
            timeInterval = "${event.start?.format(timeFormat) ?: ""} - ${event.end?.format(timeFormat) ?: ""}",
            customSectionId = event.customSectionId, startDateTime = event.start, endDateTime = event.end,
        )
    },
    menus = diningMenus,
)
