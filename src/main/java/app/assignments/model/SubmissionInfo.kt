package app.assignments.model

/** The student's submission state of an assignment and the date it reached it (ISO text). */
data class SubmissionInfo(
    val status: SubmissionStatus = SubmissionStatus.NOT_SUBMITTED,
    val statusDate: String = "",
)
