/*
 * One submission history entry: its kind, message and creation time.
 */
package app.submission.model

data class SubmissionHistory(
    val id: String,
    val type: SubmissionHistoryType,
    val message: SubmissionMessage,
    val createdAt: String
)
