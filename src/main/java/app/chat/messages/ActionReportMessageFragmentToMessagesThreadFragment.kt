package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

@Suppress("CHECKSTYLE:MaxLineLength")
data class ActionReportMessageFragmentToMessagesThreadFragment(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false,
    val threadId: String? = null,
    val classId: String? = null,
    val wardId: String? = null,
    val showNotificationCenterHeader: Boolean = false,
    val uiSource: String? = null
) : NavDirections {
    /**
     * Bundle keys here mix styles ("report_success", "ui_source" and camelCase). The receiving
     * args must read exactly these strings.
     */
    override val actionId: Int = R.id.action_ReportMessageFragment_to_MessagesThreadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first; if ThreadUI implements neither interface, the "thread"
            // key is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            result.putBoolean("report_success", this.reportSuccess)
            // Null strings are still stored, so each key is always present even when its value is
            // null.
            result.putString("threadId", this.threadId)
            result.putString("classId", this.classId)
            result.putString("wardId", this.wardId)
            result.putBoolean("showNotificationCenterHeader", this.showNotificationCenterHeader)
            result.putString("ui_source", this.uiSource)
            return result
        }
}
