package submit.assignment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmissionUI
import java.io.Serializable

/**
 * Navigation action to the submission history; keys must match those read by
 * SubmissionHistoryFragmentArgs.
 */
data class ViewSubmissionHistory(
    val submission: SubmissionUI,
    val assignmentDueDate: String,
    val assignmentMaxPoints: String ) : NavDirections {
    override val actionId: Int get() = R.id.actionOpenSubmissionHistory

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable wins over Serializable when SubmissionUI implements both, matching how the
        // args are read back.
        if (Parcelable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
            result.putParcelable("submission", this.submission as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubmissionUI::class.java)) {
            result.putSerializable("submission", this.submission as Serializable)
        } else {
            throw UnsupportedOperationException(SubmissionUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both strings are non-null by type, so the reading side's null checks never trigger for
        // values set here.
        result.putString("assignmentDueDate", this.assignmentDueDate)
        result.putString("assignmentMaxPoints", this.assignmentMaxPoints)
        return result
    }
}
