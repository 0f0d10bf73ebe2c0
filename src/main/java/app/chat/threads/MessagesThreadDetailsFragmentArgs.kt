package app.chat.threads

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

/**
 * item is required; thread defaults to null when absent from the bundle.
 */
data class MessagesThreadDetailsFragmentArgs(val item: MessageUI, val thread: ThreadUI? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadDetailsFragmentArgs {
            // The class loader is set before reading so custom Parcelable values can be
            // unparcelled.
            bundle.classLoader = MessagesThreadDetailsFragmentArgs::class.java.classLoader
            val item = bundle.let {
                if (it.containsKey("item")) {
                    // Reading a value needs MessageUI to be Parcelable or Serializable; otherwise
                    // it fails with UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) || Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                        // A present key holding null is rejected like a missing key, since item is
                        // non-null.
                        it.get("item") as MessageUI? ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException("${MessageUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // A missing item has no default and fails with IllegalArgumentException.
                    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
                }
            }
            // Unlike item, a missing thread key or a stored null both yield null.
            val thread = when {
                bundle.containsKey("thread") -> bundle.let {
                    if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) || Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                        it.get("thread") as ThreadUI?
                    } else {
                        throw UnsupportedOperationException("${ThreadUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return MessagesThreadDetailsFragmentArgs(item, thread)
        }
    }
}
