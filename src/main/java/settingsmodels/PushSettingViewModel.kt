package settingsmodels

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.auth.repository.AuthRepository
import app.flow.NavigationViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.SyncRequest

/**
 * Push notifications of one [service]: on unless the stored notification preferences turn them
 * off; a change is sent to the server and stored once it succeeds.
 */
open class PushSettingViewModel(private val authRepository: AuthRepository, private val service: String) : NavigationViewModel() {

    val state: StateFlow<Boolean> = authRepository.localSource.cache.servicesState
        .map { it.services[service]?.get(CHANNEL) ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            authRepository.updateUserSettings(SyncRequest(service, CHANNEL, enabled))
        }
    }

    private companion object {
        const val CHANNEL = "push"
    }
}

/** Clicks of a push setting's screen: 0 the toolbar's back arrow, 1 the switch, set on the fragment's own [model]. */
open class PushSettingClickListener(
    private val fragment: Fragment,
    private val index: Int,
    private val model: Class<out PushSettingViewModel>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // The fragment's own view model instance, from its store.
            else -> ViewModelProvider(fragment)[model].setEnabled((view as SwitchMaterial).isChecked)
        }
    }
}
