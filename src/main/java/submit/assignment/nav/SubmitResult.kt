package submit.assignment.nav

/** How sending an assignment submission ended. */
sealed interface SubmitResult

object SubmitSuccess : SubmitResult

object SubmitFailure : SubmitResult
