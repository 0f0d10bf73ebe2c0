/*
 * Reads the attachments screen's required threadId navigation argument from a Bundle, and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package chatattachments

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(val threadId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            // The class loader is set before reading so that bundled values resolve against this
            // app's classes.
            bundle.setClassLoader(MessagesThreadAttachmentsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }
}
