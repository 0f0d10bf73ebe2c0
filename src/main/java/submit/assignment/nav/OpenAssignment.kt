package submit.assignment.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import assignment.ViewAssignmentArgs
import submission.SubmitAssignmentArgs

/** Opens an assignment that is still to do on its own screen, which shows its details and the submission. */
data class OpenAssignmentDetails(val assignmentId: String) : NavDirections {
    override val actionId: Int get() = R.id.viewAssignmentFragment

    override val arguments: Bundle get() = ViewAssignmentArgs(assignmentId).toBundle()
}

/** Opens submitted or reviewed work on the submit screen, which shows the submission. */
data class OpenAssignmentSubmission(val assignmentId: String) : NavDirections {
    override val actionId: Int get() = R.id.submitAssignmentFragment

    override val arguments: Bundle get() = SubmitAssignmentArgs(assignmentId).toBundle()
}
