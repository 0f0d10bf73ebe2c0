package submit.assignment.nav

/** Where the student's submission stands, as the submit screen shows it. */
enum class SubmissionStatus {
    NotSubmitted,
    Draft,
    Submitted,
    Overdue,
    Reviewed,
}
