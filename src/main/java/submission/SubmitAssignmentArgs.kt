/*
 * Carries the one required navigation argument. toBundle and fromBundle use the same
 * "assignmentId" key, so a bundle written by one is read back by the other.
 */
package submission

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the submit-assignment screen. */
data class SubmitAssignmentArgs(val assignmentId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("assignmentId", assignmentId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentArgs {
            bundle.classLoader = SubmitAssignmentArgs::class.java.classLoader
            // A bundle without the key throws IllegalArgumentException with this message instead
            // of building args with a null id.
            val assignmentId = requireNotNull(bundle.getString("assignmentId")) {
                "Argument \"assignmentId\" is missing and does not have an android:defaultValue"
            }
            return SubmitAssignmentArgs(assignmentId)
        }
    }
}
