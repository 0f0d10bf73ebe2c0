package settingsmodels

import app.language.AnnouncementsViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import kotlin.coroutines.Continuation

/** Clicks of the announcements screen: 0 the toolbar's back arrow, 1 the switch. */
class AnnouncementsClickListener(fragment: AnnouncementsNotificationsFragment, index: Int) :
    PushSettingClickListener(fragment, index, AnnouncementsViewModel::class.java)

/** Shows the stored announcements setting on the switch. */
class AnnouncementsStateCollector(
    private val fragment: AnnouncementsNotificationsFragment,
    continuation: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        fragment.binding?.notificationsSwitch?.isChecked = enabled
    }
}
