package app.chat.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI? = null,
    val showNotificationCenterHeader: Boolean = false
) : NavArgs {

    @Suppress("CHECKSTYLE:MaxLineLength")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // The class loader has to be set before reading, so Parcelable arguments can be
            // rebuilt with the app's classes.
            bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader
            val __item : MessageUI?
            if (bundle.containsKey("item")) {
                // This type check runs only when the key is present. A type that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException and is not
                // read.
                if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    __item = bundle.get("item") as MessageUI?
                } else {
                    throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // item is required: if the key is missing or holds null, the code throws.
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            if (__item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            val __thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    __thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // If thread is absent it becomes null, matching the constructor default. A stored
                // null is also accepted.
                __thread = null
            }
            val __showNotificationCenterHeader : Boolean
            if (bundle.containsKey("showNotificationCenterHeader")) {
                __showNotificationCenterHeader = bundle.getBoolean("showNotificationCenterHeader")
            } else {
                // If showNotificationCenterHeader is absent it becomes false, matching the
                // default.
                __showNotificationCenterHeader = false
            }
            return ReportMessageFragmentArgs(__item, __thread, __showNotificationCenterHeader)
        }
    }
}
