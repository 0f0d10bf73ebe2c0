package settingsmodels

import app.auth.repository.AuthRepository
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import kotlin.coroutines.Continuation

/** Push notifications for messages. */
class MessagesNotificationsViewModel(authRepository: AuthRepository) : PushSettingViewModel(authRepository, "messages")

/** Clicks of the messages notifications screen: 0 the toolbar's back arrow, 1 the switch. */
class MessagesClickListener(fragment: MessagesNotificationsFragment, index: Int) :
    PushSettingClickListener(fragment, index, MessagesNotificationsViewModel::class.java)

/** Shows the stored messages setting on the switch. */
class MessagesStateCollector(
    private val fragment: MessagesNotificationsFragment,
    continuation: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        fragment.binding?.notificationsSwitch?.isChecked = enabled
    }
}
