package app.classwork

/** Where the student's work on an assignment stands. */
enum class SubmitState {
    NOT_SUBMITTED,
    NEEDS_REVIEW,
    REVIEWED,
}
