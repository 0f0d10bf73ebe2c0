package schoolsmenu

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.School
import app.schools.SchoolRepository
import app.school.SchoolSectionSelector
import cache.SchoolCache
import com.branelor.media.formsv2.details.models.FormV2UI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.NetworkMonitor
import storage.SettingsStore

/**
 * State of the schools menu sheet: the schools the user follows, the ones not followed yet
 * (filtered by the search text), whether the sheet is in subscribe mode, and the network status.
 */
@HiltViewModel
class SchoolsMenuViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
    private val schoolCache: SchoolCache,
    private val schoolSectionSelector: SchoolSectionSelector,
    val preferencesStore: SettingsStore,
    networkMonitor: NetworkMonitor,
) : ViewModel() {

    /** The preferences holding the sheet's one-time flags. */
    class Preferences(val sharedPreferences: SharedPreferences)

    val preferences = Preferences(preferencesStore.preferences)

    val subscribeMode = MutableLiveData(false)

    private val searchQuery = MutableStateFlow("")

    /** All schools by position; null until the cache is first loaded. */
    val schools: StateFlow<List<School>?> = schoolCache.state
        .map { it?.sortedBy { school -> school.position } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, schoolCache.state.value?.sortedBy { it.position })

    /** Whether the sheet shows the subscribe list (the name the search watcher reads). */
    val subscribeSelected: MutableLiveData<Boolean> get() = subscribeMode

    val subscribedSchoolsLiveData: LiveData<List<School>> =
        schools.map { list -> list.orEmpty().filter { it.checked } }.asLiveData()

    /** Schools not followed yet whose name contains the search text (case ignored). */
    val notSubscribedSchoolsLiveData: LiveData<List<School>> =
        combine(schools, searchQuery) { list, query ->
            list.orEmpty().filter { !it.checked && it.name.contains(query, ignoreCase = true) }
        }.asLiveData()

    val networkStatusLiveData: LiveData<Boolean> = networkMonitor.isOnline.asLiveData()

    /** The current school's sections in order, the current section marked selected. */
    val sections: LiveData<List<SectionMenuItem>> =
        combine(schoolCache.state, schoolCache.currentSchoolId, schoolCache.currentSection) { list, id, current ->
            list.orEmpty().firstOrNull { it.id == id }?.sections.orEmpty().sortedBy { it.position }
                .map { SectionMenuItem(it, it.id == current.id && it.type == current.type) }
        }.asLiveData()

    /** The section and form picked in the sections and forms menus; null until picked. */
    var selectedSection: SectionMenuItem? = null
    var selectedForm: FormV2UI? = null

    /** Makes [school] the current one with one of its sections; the sections shown follow. */
    fun selectSchool(school: School) {
        viewModelScope.launch { schoolSectionSelector.selectSection(school.id) }
    }

    fun updateNotSubscribedSchoolsSearch(query: String) {
        searchQuery.value = query
    }

    /** Follows or unfollows a school; the lists update from the school cache. */
    fun setSubscribed(school: School, subscribed: Boolean) {
        viewModelScope.launch { schoolRepository.setSchoolFlag(school.id, subscribed) }
    }
}
