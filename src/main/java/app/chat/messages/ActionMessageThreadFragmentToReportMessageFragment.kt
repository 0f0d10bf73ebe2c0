package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

/**
 * Opens the report screen for a message; the arguments are the ones ReportMessageFragmentArgs reads:
 * the first commit's message-details arguments (item, thread) and the notification-center flag.
 */
class ActionMessageThreadFragmentToReportMessageFragment(
    item: MessageUI,
    thread: ThreadUI? = null,
    showNotificationCenterHeader: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_messageThreadFragment_to_reportMessageFragment
    override val arguments: Bundle =
        ActionMessageThreadFragmentToMessageDetailsFragment(item, thread).arguments.apply {
            putBoolean("showNotificationCenterHeader", showNotificationCenterHeader)
        }
}
