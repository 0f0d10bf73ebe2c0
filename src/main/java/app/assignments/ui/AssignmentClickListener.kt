package app.assignments.ui

import android.view.View
import app.login.dialogs.AppUtils
import headers.HeaderItem
import app.assignments.model.SubmissionStatus
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import submit.assignment.nav.OpenAssignmentDetails
import submit.assignment.nav.OpenAssignmentSubmission
import submit.assignment.nav.PreviewGoogleClassroom as PreviewGoogleClassroomAction

class AssignmentClickListener(
    @JvmField val mode: Int,
    @JvmField val adapter: ClassworkAdapter,
    @JvmField val header: HeaderItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 opens the attachment list; every other mode navigates to an assignment.
            0 -> adapter.attachmentsClick.invoke(header.attachments)
            else -> {
                // A non-empty classroom URL shows the classroom preview and skips the submission
                // or details screens.
                if (this.header.classroomUrl.length > 0) {
                    adapter.viewModel.navigate(
                        PreviewGoogleClassroomAction(
                            AssignmentUI(
                                dueDate = AppUtils.formatCalendarWithPattern(this.header.dueDate),
                                localDueDate = AppUtils.formatCalendarIso(this.header.dueDate),
                                assignmentDescription = this.header.description,
                                assignmentLabel = this.header.label,
                                attachments = this.header.attachments + this.header.links.map {
                                    // Each link string fills all three text fields of an
                                    // attachment marked as a link.
                                    AttachmentUI(it, it, it, "LINK")
                                },
                                classroomCourseId = this.header.classroomCourseId
                            )
                        )
                    )
                    return
                }
                // Reviewed or already submitted work opens the submission; anything else opens the
                // details.
                if (header.submission.status == SubmissionStatus.REVIEWED || this.header.isSubmitted()) {
                    adapter.viewModel.navigate(
                        OpenAssignmentSubmission(
                            assignmentId = this.header.id
                        )
                    )
                } else {
                    adapter.viewModel.navigate(
                        OpenAssignmentDetails(
                            assignmentId = this.header.id
                        )
                    )
                }
            }
        }
    }
}
