package app.stream

/** Status of a student's submission to a stream assignment, by the server's status name. */
enum class SubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_NOT_SUBMITTED,
    SUBMISSION_STATUS_SUBMITTED,
    SUBMISSION_STATUS_REVIEWED,
}
