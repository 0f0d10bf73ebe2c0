package submit.assignment.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import assignment.ViewAssignmentArgs
import submission.SubmitAssignmentArgs

/** Opens an assignment that is still to do on the submit screen, where the work is written, saved as a draft and turned in. */
data class OpenAssignmentDetails(val assignmentId: String) : NavDirections {
    override val actionId: Int get() = R.id.submitAssignmentFragment

    override val arguments: Bundle get() = SubmitAssignmentArgs(assignmentId).toBundle()
}

/** Opens submitted or reviewed work on its own screen (ViewAssignmentFragment), which shows the submission and its status. */
data class OpenAssignmentSubmission(val assignmentId: String) : NavDirections {
    override val actionId: Int get() = R.id.viewAssignmentFragment

    override val arguments: Bundle get() = ViewAssignmentArgs(assignmentId).toBundle()
}
