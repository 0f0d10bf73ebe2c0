package app.language

import android.view.View
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/** Clicks on the notification settings screen: [index] 0 is the toolbar's up button, 1 to 4 the cards. */
class SettingsClickListener(
    private val fragment: NotificationsSettingsFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.notificationsViewModel.onBack()
            else -> fragment.notificationsViewModel.openSetting(index)
        }
    }
}
