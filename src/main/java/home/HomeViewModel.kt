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
) : ViewModel() {

    private val currentSchool: Flow<School> = currentSchoolUseCase()

    val uiState: Flow<HomeUiState> = currentSchool.map { HomeUiState(it.id, it.name) }.distinctUntilChanged()

    val logoUrl: Flow<String> = currentSchool.map { it.logoUrl }.distinctUntilChanged()

    private val _valsaLinUpdate = MutableLiveData<ValsaLinUpdate>()
    val valsaLinUpdate: LiveData<ValsaLinUpdate> = _valsaLinUpdate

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
            _refreshFinished.value = Unit
        }
    }
}
