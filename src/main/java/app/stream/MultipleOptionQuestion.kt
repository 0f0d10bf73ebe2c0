package app.stream

/** A student's submission to a stream assignment. */
data class MultipleOptionQuestion(
    val arn: String,
    val reviewed: Boolean,
    val turnedIn: Boolean,
    val grade: String,
    val status: SubmissionStatus,
    val turnedInAt: String,
)
