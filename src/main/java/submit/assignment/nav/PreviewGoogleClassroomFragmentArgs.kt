package submit.assignment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.AssignmentUI
import java.io.Serializable

/**
 * Arguments for the Google Classroom preview screen; the single assignment argument is required
 * and non-null.
 */
data class PreviewGoogleClassroomFragmentArgs(
    val assignment: AssignmentUI
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewGoogleClassroomFragmentArgs {
            // The class loader must be set before reading, or unparcelling the custom AssignmentUI
            // class can fail.
            bundle.setClassLoader(PreviewGoogleClassroomFragmentArgs::class.java.classLoader)
            val __assignment : AssignmentUI?
            if (bundle.containsKey("assignment")) {
                // Only Parcelable or Serializable types can be read back from a Bundle, so any
                // other type fails here.
                if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
                    __assignment = bundle.get("assignment") as AssignmentUI?
                } else {
                    throw UnsupportedOperationException(AssignmentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same as a missing key.
                if (__assignment == null) {
                    throw IllegalArgumentException("Argument \"assignment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            return PreviewGoogleClassroomFragmentArgs(__assignment)
        }
    }
}
