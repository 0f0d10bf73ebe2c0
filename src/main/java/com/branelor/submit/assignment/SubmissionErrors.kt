package com.branelor.submit.assignment

/** Text of an error: a string resource, a server message or the offline case. */
sealed class ErrorMessage {
    data class Default(val resId: Int) : ErrorMessage()
    data class Text(val message: String) : ErrorMessage()
    object NoInternet : ErrorMessage()

    fun handle(
        onDefaultMessage: (Int) -> Unit,
        onStringMessage: (String) -> Unit,
        onNoInternetError: () -> Unit,
    ) {
        when (this) {
            is Default -> onDefaultMessage(resId)
            is Text -> onStringMessage(message)
            NoInternet -> onNoInternetError()
        }
    }
}

/** An error of the submit-assignment screen. */
open class BaseError(val errorMessage: ErrorMessage)

/** The server rejected the submission (e.g. flagged for plagiarism). */
class SubmissionRejected(errorMessage: ErrorMessage) : BaseError(errorMessage)

/** The teacher asked for the work to be handed in again. */
class SubmissionResubmissionRequired(errorMessage: ErrorMessage) : BaseError(errorMessage)
