package com.branelor.forms.ui.details

/** One-shot events of the class form details screen. */
sealed class FormsEvent {
    /** The form was sent; the result screen shows the server's title and messages. */
    data class SubmittedForm(val submissionResult: SubmissionResult) : FormsEvent()

    /** Loading the questions or sending the answers failed; the screen shows [message]. */
    data class Failed(val message: Int) : FormsEvent()

    class SubmissionResult(val title: String, val messages: Array<String>)
}
