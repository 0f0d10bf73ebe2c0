/*
 * Holds an assignment as the screen loads it, on three levels: the assignment, its teacher and the
 * student's submission, then the submission's content with its own attachments. All of these are
 * immutable data classes, so a change is made by copy, and equality compares every field, lists
 * included.
 */
package assignments

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO

/** An assignment with its teacher and the current student's submission, as the assignment screen loads it. */
data class Assignment(
    val id: String,
    val title: String,
    val teacher: AssignmentTeacher,
    val description: String,
    val instructions: String,
    val points: String,
    val tags: List<String>,
    val attachments: List<AttachmentDTO>,
    val links: List<String>,
    val classId: String,
    val className: String,
    val settings: String,
    val status: String,
    val dueAt: String,
    val createdAt: String,
    val position: Int,
    val gradingType: String,
    val submittable: Boolean,
    val frameAttachments: List<AttachmentUI>,
    val rubricLink: String?,
    val submission: AssignmentSubmissionDetails,
)

/**
 * The assignment's teacher, with id, names, email and avatar address.
 */
data class AssignmentTeacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
)

/** The student's submission; [submittedAt] is empty until it is turned in. */
data class AssignmentSubmissionDetails(
    val id: String,
    val studentId: String,
    val assignmentId: String,
    val grade: String,
    val late: Boolean,
    val completed: Boolean,
    val feedback: String,
    val score: String,
    val status: String,
    val createdAt: String,
    val submittedAt: String,
    val updatedAt: String,
    val avatarUrl: String,
    val firstName: String,
    val lastName: String,
    val content: AssignmentSubmissionContent,
)

/**
 * The content that was turned in: the response text with its kind and format, and the files
 * attached to this content, kept apart from the assignment's own attachments.
 */
data class AssignmentSubmissionContent(
    val id: String,
    val response: String,
    val createdAt: String,
    val updatedAt: String,
    val kind: String,
    val format: String,
    val attachments: List<AttachmentDTO>,
)
