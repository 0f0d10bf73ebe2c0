package app.language

import android.content.Intent
import android.provider.Settings
import app.state.Event
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * The notification settings screen's callbacks: [mode] 2 opens the setting a card asked for (an
 * Event of the card index), mode 3 is the back press, which the view model turns into a back event.
 */
class SettingsDialogCallback(
    private val fragment: NotificationsSettingsFragment,
    private val mode: Int
) : () -> Unit, (Any?) -> Unit {

    override fun invoke() = invoke(null)

    override fun invoke(value: Any?) {
        when (mode) {
            2 -> {
                val card = (value as Event<*>).getContentIfNotHandled() as Int? ?: return
                // The time zone card, the announcements card and the messages card open their screens over this one
                val screen = when (card) {
                    TIME_ZONE_CARD -> R.id.timezoneListFragment
                    ANNOUNCEMENTS_CARD -> R.id.announcementsNotificationsFragment
                    MESSAGES_CARD -> R.id.messagesNotificationsFragment
                    else -> null
                }
                if (screen != null) {
                    NavHostFragment.findNavController(fragment).navigate(screen)
                } else {
                    // The other cards are the system's notification settings for this app
                    val context = fragment.requireContext()
                    fragment.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }
            }
            else -> fragment.notificationsViewModel.onBack()
        }
    }

    private companion object {
        // The fourth card, which shows the time zone
        const val TIME_ZONE_CARD = 2
        // The first card, the announcements' push notifications
        const val ANNOUNCEMENTS_CARD = 4
        // The second card, the messages' push notifications
        const val MESSAGES_CARD = 3
    }
}
