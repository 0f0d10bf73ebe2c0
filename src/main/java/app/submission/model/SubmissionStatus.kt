package app.submission.model

// Status of an assignment submission after a history entry, by the server's status name
enum class SubmissionStatus {
    ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED,
    ASSIGNMENT_SUBMISSION_STATUS_SUBMITTED,
    ASSIGNMENT_SUBMISSION_STATUS_RETURNED,
    ASSIGNMENT_SUBMISSION_STATUS_REVIEWED,
}
