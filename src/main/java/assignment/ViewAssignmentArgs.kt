/*
 * Carries the assignment id between screens in a Bundle under the key "assignmentId". toBundle
 * writes the id, and fromBundle reads it back and rejects a bundle that lacks it.
 */
package assignment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the assignment's own screen: the assignment to show. */
data class ViewAssignmentArgs(val assignmentId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("assignmentId", assignmentId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewAssignmentArgs {
            bundle.setClassLoader(ViewAssignmentArgs::class.java.classLoader)
            // A missing or null id throws at once, since this argument has no default.
            val assignmentId = bundle.getString("assignmentId")
                ?: throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
            return ViewAssignmentArgs(assignmentId)
        }
    }
}
