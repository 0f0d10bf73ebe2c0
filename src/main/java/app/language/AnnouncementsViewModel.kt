package app.language

import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.flow.NavigationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.SyncRequest

/**
 * Push notifications for announcements: on unless the stored notification preferences turn them
 * off; a change is sent to the server and stored once it succeeds.
 */
class AnnouncementsViewModel(private val authRepository: AuthRepository) : NavigationViewModel() {

    val state: StateFlow<Boolean> = authRepository.localSource.cache.servicesState
        .map { it.services[SERVICE]?.get(CHANNEL) ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            authRepository.updateUserSettings(SyncRequest(SERVICE, CHANNEL, enabled))
        }
    }

    private companion object {
        const val SERVICE = "announcements"
        const val CHANNEL = "push"
    }
}
