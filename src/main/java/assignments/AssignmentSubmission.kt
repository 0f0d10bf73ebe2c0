package assignments

import com.branelor.submit.assignment.provider.repository.remote.api.models.AttachmentDTO

/** A student's submission whose text and attachments are being saved. */
data class AssignmentSubmission(
    val id: String,
    val content: String?,
    val attachments: List<AttachmentDTO> = emptyList()
)
