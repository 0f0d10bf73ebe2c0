/*
 * A history entry's message: its action, attachments, author, text, feedback and resulting status.
 */
package app.submission.model

import com.branelor.attachments.provider.domain.models.Attachment

data class SubmissionMessage(
    val action: SubmissionAction,
    val attachments: List<Attachment>,
    val author: String,
    val content: String,
    val feedback: String,
    val status: SubmissionStatus
)
