package settingsmodels

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.language.AnnouncementsViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.coroutines.Continuation

/** Clicks of the announcements screen: 0 the toolbar's back arrow, 1 the switch. */
class AnnouncementsClickListener(
    private val fragment: AnnouncementsNotificationsFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // The fragment's own view model instance, from its store.
            else -> ViewModelProvider(fragment)[AnnouncementsViewModel::class.java]
                .setEnabled((view as SwitchMaterial).isChecked)
        }
    }
}

/** Shows the stored announcements setting on the switch. */
class AnnouncementsStateCollector(
    private val fragment: AnnouncementsNotificationsFragment,
    continuation: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        fragment.binding?.notificationsSwitch?.isChecked = enabled
    }
}
