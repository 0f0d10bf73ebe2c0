package requests

/** A filled-in form to send: the form's id and the answers by question id. */
data class SubmissionRequest(
    val formId: String,
    val answers: Map<String, String>,
)
