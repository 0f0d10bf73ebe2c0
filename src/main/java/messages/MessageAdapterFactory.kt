package messages

import app.calendar.ui.CallbackDispatcher
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

internal class MessageAdapterFactory(
    private val fragment: NotificationCenterMessagesFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 returns the parent fragment and throws if the fragment has no parent.
        0 -> fragment.requireParentFragment()
        else -> MessageAdapter(
            fragment.viewModel,
            CallbackDispatcher(
                3,
                fragment
            )
        )
    }
}
