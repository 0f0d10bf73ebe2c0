package valsalin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.NamedId
import app.model.School
import app.notification.NotificationGroupsRepository
import com.google.android.gms.internal.measurement.Q1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import mappers.FilterMapper
import organizations.Organization
import school.CurrentSchoolUseCase
import storage.SettingsStore

/**
 * State of the combined feed screen: the current school, the filters of its combined feed section
 * and the chosen one, and whether the notification prompt was put away.
 */
class ValsaLinViewModel(
    currentSchoolUseCase: CurrentSchoolUseCase,
    val notificationRepository: NotificationGroupsRepository,
    val preferences: SettingsStore,
    /** The combined feed's page loads (see app.feed.FeedPageState). */
    val getValsaLinUseCase: Q1_2,
) : app.flow.NavigationViewModel() {

    /** The current school, for the toolbar, the prompt and the filters. */
    val items: LiveData<School> = currentSchoolUseCase().asLiveData()

    val schoolState: StateFlow<School?> =
        currentSchoolUseCase().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val filterMapper = FilterMapper

    val filters = MutableLiveData<List<NamedId>>(emptyList())

    val selectedFilter = MutableLiveData<NamedId?>(null)

    /** True once the user answered or dismissed the notification prompt. */
    val hidePermissionPrompt = MutableStateFlow(false)

    /** The notification permission request the prompt's button makes. */
    val permissions = qc.PermissionRequests()

    /** Null clears the filter. */
    fun selectOrganization(organization: Organization?) {
        selectedFilter.value = organization
    }

    fun onPermissionGranted() {
        hidePermissionPrompt.value = true
    }

    /** "Not now": the prompt goes away and later shows in its compact form. */
    fun dismissPermissionPrompt() {
        preferences.putBoolean(NOT_NOW_NOTIFICATIONS, true)
        hidePermissionPrompt.value = true
    }

    companion object {
        const val NOT_NOW_NOTIFICATIONS = "not_now_notifications"
    }
}
