package settingsmodels

import androidx.navigation.fragment.NavHostFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation

/** Leaves the notification settings screen when its view model sends the back event. */
class SettingsBackEventCollector(
    private val fragment: NotificationsSettingsFragment,
    continuation: Continuation<*>?
) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
