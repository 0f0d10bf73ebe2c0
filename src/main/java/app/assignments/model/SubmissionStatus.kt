package app.assignments.model

/** Where a student's work on a classwork assignment stands; the list's button label follows the order. */
enum class SubmissionStatus {
    NOT_SUBMITTED,
    SUBMITTED,
    REVIEWED,
}
