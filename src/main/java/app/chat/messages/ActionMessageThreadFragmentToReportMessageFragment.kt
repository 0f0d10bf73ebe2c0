package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

/** Opens the report screen for a message; the arguments are the ones ReportMessageFragmentArgs reads. */
data class ActionMessageThreadFragmentToReportMessageFragment(
    val item: MessageUI,
    val thread: ThreadUI? = null,
    val showNotificationCenterHeader: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_messageThreadFragment_to_reportMessageFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as? Serializable)
            }
            result.putBoolean("showNotificationCenterHeader", this.showNotificationCenterHeader)
            return result
        }
}
