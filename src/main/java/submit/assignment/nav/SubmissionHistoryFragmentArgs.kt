package submit.assignment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

/**
 * Arguments for the submission history screen; all three are required and none may be null.
 */
data class SubmissionHistoryFragmentArgs(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // Set the class loader first so the SubmissionUI value can be unparcelled.
            bundle.setClassLoader(SubmissionHistoryFragmentArgs::class.java.classLoader)
            val __submission : SubmissionUI?
            if (bundle.containsKey("submission")) {
                // SubmissionUI must be Parcelable or Serializable to be stored in a Bundle at all.
                if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    __submission = bundle.get("submission") as SubmissionUI?
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null counts as an error, not as a missing value.
                if (__submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            }
            // Due date and max points are passed as already-formatted strings, not parsed here.
            val __assignmentDueDate : String?
            if (bundle.containsKey("assignmentDueDate")) {
                __assignmentDueDate = bundle.getString("assignmentDueDate")
                // getString returns null both for a null value and for a value of another type, so
                // either case throws here.
                if (__assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
            }
            val __assignmentMaxPoints : String?
            if (bundle.containsKey("assignmentMaxPoints")) {
                __assignmentMaxPoints = bundle.getString("assignmentMaxPoints")
                if (__assignmentMaxPoints == null) {
                    throw IllegalArgumentException("Argument \"assignmentMaxPoints\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentMaxPoints\" is missing and does not have an android:defaultValue")
            }
            return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate,
                    __assignmentMaxPoints)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubmissionHistoryFragmentArgs {
            val __submission : SubmissionUI?
            if (savedStateHandle.contains("submission")) {
                if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
                    __submission = savedStateHandle.get<SubmissionUI?>("submission")
                } else {
                    throw UnsupportedOperationException(SubmissionUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike fromBundle, these messages have no trailing period; callers matching on
                // text should not rely on it.
                if (__submission == null) {
                    throw IllegalArgumentException("Argument \"submission\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"submission\" is missing and does not have an android:defaultValue")
            }
            val __assignmentDueDate : String?
            if (savedStateHandle.contains("assignmentDueDate")) {
                __assignmentDueDate = savedStateHandle.get<String?>("assignmentDueDate")
                if (__assignmentDueDate == null) {
                    throw IllegalArgumentException("Argument \"assignmentDueDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentDueDate\" is missing and does not have an android:defaultValue")
            }
            val __assignmentMaxPoints : String?
            if (savedStateHandle.contains("assignmentMaxPoints")) {
                __assignmentMaxPoints = savedStateHandle.get<String?>("assignmentMaxPoints")
                if (__assignmentMaxPoints == null) {
                    throw IllegalArgumentException("Argument \"assignmentMaxPoints\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignmentMaxPoints\" is missing and does not have an android:defaultValue")
            }
            return SubmissionHistoryFragmentArgs(__submission, __assignmentDueDate,
                    __assignmentMaxPoints)
        }
    }
}
