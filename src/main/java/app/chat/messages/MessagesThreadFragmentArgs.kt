/*
 * Reads the message thread screen's navigation arguments back out of a Bundle, giving each absent
 * key a default. Booleans default to false, and strings and the thread default to null. Two keys
 * use snake_case names, "report_success" and "ui_source", that differ from their property names.
 */
package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
    val thread: ThreadUI?,
    val reportSuccess: Boolean,
    val threadId: String?,
    val classId: String?,
    val wardId: String?,
    // Notification center support
    val showNotificationCenterHeader: Boolean = false,
    val uiSource: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
            // Setting the class loader first lets the stored ThreadUI be unmarshalled with this
            // module's classes.
            bundle.setClassLoader(MessagesThreadFragmentArgs::class.java.classLoader)
            return MessagesThreadFragmentArgs(
                if (bundle.containsKey("thread")) {
                    // The type check runs only when the key is present, so a missing thread never
                    // throws.
                    if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // The thread may be stored as Parcelable or Serializable, so it is read
                    // untyped and cast back; a null entry gives null.
                    bundle.get("thread") as ThreadUI?
                } else null,
                if (bundle.containsKey("report_success")) {
                    // fromBundle falls back to false here even though the constructor has no
                    // default for this value.
                    bundle.getBoolean("report_success")
                } else false,
                if (bundle.containsKey("threadId")) {
                    bundle.getString("threadId")
                } else null,
                if (bundle.containsKey("classId")) {
                    bundle.getString("classId")
                } else null,
                if (bundle.containsKey("wardId")) {
                    bundle.getString("wardId")
                } else null,
                if (bundle.containsKey("showNotificationCenterHeader")) {
                    bundle.getBoolean("showNotificationCenterHeader")
                } else false,
                if (bundle.containsKey("ui_source")) {
                    bundle.getString("ui_source")
                } else null
            )
        }
    }
}
