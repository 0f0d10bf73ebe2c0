package app.chat.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadMembersFragmentArgs(
    val threadId: String
) : NavArgs {

    override fun toString(): String = buildString {
        // The printed name differs from the class name.
        append("MessagesThreadMembersFragmentArgs(")
        append("threadId=")
        append(threadId)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadMembersFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ThreadMembersFragmentArgs::class.java.classLoader
            // A missing key and an explicit null get separate errors; an empty string is accepted.
            if (!bundle.containsKey("threadId")) throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return ThreadMembersFragmentArgs(threadId)
        }
    }
}
