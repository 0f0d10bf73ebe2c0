package app.notificationcenter

import app.branelor.handlers.NewsState
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import java.text.MessageFormat

class MessagesObserver(val fragment: NotificationCenterFragment, val binding: NewsState) {
    /**
     * collectLatest drops an unfinished label update when a newer count arrives.
     */
    suspend fun observe() = fragment.viewModel.messagesCount.collectLatest { count ->
        (binding.tabLayout as TabLayout).getTabAt(0)?.run {
            val messagesString = "${fragment.requireContext().getText(R.string.messages_label)}"
            // The label is a MessageFormat pattern, so "Messages ({0})" with count 3 gives
            // "Messages (3)".
            text = MessageFormat.format(messagesString, count)
        }
    }
}
