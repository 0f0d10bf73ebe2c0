package vc

import app.stream.SubmissionStatus
import com.branelor.attachments.ui.models.AttachmentUI

/** An assignment row of a class stream; [date] is the due date, [points] the maximum points. */
data class Assignment(
    override val id: String,
    override val info: Info,
    override val subtitle: String,
    override val description: String,
    override val translated: Boolean,
    override val translatedDescription: String?,
    override val attachments: List<AttachmentUI>,
    override val files: List<AttachmentUI>,
    override val seen: Boolean,
    val title: String,
    val translatedTitle: String?,
    val points: String,
    val classroomId: String,
    val date: String,
    val status: AssignmentStatus,
) : FileUploadQuestion() {
    /** Turned in or already reviewed. */
    fun isCompleted(): Boolean =
        status.kind == SubmissionStatus.SUBMISSION_STATUS_SUBMITTED || status.kind == SubmissionStatus.SUBMISSION_STATUS_REVIEWED
}

/** The current student's submission state of an assignment and its grade. */
data class AssignmentStatus(
    val kind: SubmissionStatus,
    val grade: String,
)
