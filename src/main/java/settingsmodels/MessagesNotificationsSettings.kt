package settingsmodels

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.auth.repository.AuthRepository
import app.flow.NavigationViewModel
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.SyncRequest
import kotlin.coroutines.Continuation

/**
 * Push notifications for messages: on unless the stored notification preferences turn them off; a
 * change is sent to the server and stored once it succeeds.
 */
class MessagesNotificationsViewModel(private val authRepository: AuthRepository) : NavigationViewModel() {

    val state: StateFlow<Boolean> = authRepository.localSource.cache.servicesState
        .map { it.services[SERVICE]?.get(CHANNEL) ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            authRepository.updateUserSettings(SyncRequest(SERVICE, CHANNEL, enabled))
        }
    }

    private companion object {
        const val SERVICE = "messages"
        const val CHANNEL = "push"
    }
}

/** Clicks of the messages notifications screen: 0 the toolbar's back arrow, 1 the switch. */
class MessagesClickListener(
    private val fragment: MessagesNotificationsFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // The fragment's own view model instance, from its store.
            else -> ViewModelProvider(fragment)[MessagesNotificationsViewModel::class.java]
                .setEnabled((view as SwitchMaterial).isChecked)
        }
    }
}

/** Shows the stored messages setting on the switch. */
class MessagesStateCollector(
    private val fragment: MessagesNotificationsFragment,
    continuation: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        fragment.binding?.notificationsSwitch?.isChecked = enabled
    }
}
