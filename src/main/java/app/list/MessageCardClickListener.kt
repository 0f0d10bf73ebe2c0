package app.list

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import com.branelor.chat.ui.models.MessageUI

/**
 * A tap on the user's own message card shows or hides its timestamp, and its seen icon too when
 * seen receipts are on.
 */
class MessageCardClickListener(
    val message: MessageUI,
    val holder: DependencyGraph,
    val seenReceiptsEnabled: Boolean,
    val adapter: MessagesThreadAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(holder.binding) {
            TransitionManager.beginDelayedTransition(messageContainer, ChangeBounds())
            val visibility = if (messageTimeStamp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            messageTimeStamp.visibility = visibility
            if (seenReceiptsEnabled) {
                seen.visibility = visibility
            }
        }
    }
}
