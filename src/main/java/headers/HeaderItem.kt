package headers

import app.assignments.model.SubmissionInfo
import com.branelor.attachments.ui.models.AttachmentUI

/** A row of a list keyed by its id: a section header, or a classwork assignment with its details. */
data class HeaderItem(
    val id: String,
    val title: String,
    val instructions: String = "",
    /** Points as the server sends them; empty when the assignment is not graded. */
    val points: String = "",
    /** ISO date text. */
    val dueDate: String = "",
    /** Empty unless the assignment comes from Google Classroom. */
    val googleClassroomId: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
    val submissionInfo: SubmissionInfo = SubmissionInfo(),
    val completed: Boolean = false,
    val isTranslated: Boolean = false,
) {
    fun isCompleted(): Boolean = completed
}
