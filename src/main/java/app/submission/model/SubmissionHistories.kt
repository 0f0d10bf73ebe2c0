package app.submission.model

// A submission's history entries in the server's order
data class SubmissionHistories(val submissionId: String, val submissionHistory: List<SubmissionHistory>)
