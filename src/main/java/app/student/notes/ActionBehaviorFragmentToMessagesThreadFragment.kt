package app.student.notes

import android.os.Bundle
import android.os.Parcelable
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionBehaviorFragmentToMessagesThreadFragment(
    val thread: ThreadUI
) : androidx.navigation.NavDirections {

    /**
     * Equality and hash depend only on the thread, so two actions for equal threads count as the
     * same.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is ActionBehaviorFragmentToMessagesThreadFragment) return false

        if (thread != other.thread) return false

        return true
    }

    override fun hashCode(): Int {
        return thread.hashCode()
    }

    override val actionId = 2131361861

    /**
     * The thread goes in under the key "thread", as Parcelable if ThreadUI implements it,
     * otherwise as Serializable. A type that is neither throws at navigation time, not at
     * construction.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putParcelable("thread", this.thread as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putSerializable("thread", this.thread as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
