package usecase

import app.forms.model.FormSubmission
import app.forms2.FormLoader
import models.FormQuestion

/**
 * The forms v2 use cases of the details and e-signature screens, one per kind: 0 loads a form's
 * questions, 1 submits the answers, 2 sends the verification e-mail, 3 checks the e-mailed code.
 * Every call goes through the forms service of [loader] and returns its result.
 */
class FormV2UseCase(
    val loader: FormLoader,
    val kind: Int,
) {
    /** The questions of the form with this unique id. */
    suspend fun fetch(uniqueId: String): Any = loader.remote.fetchFormElements(uniqueId)

    /** Sends the answers of the form; email is the address checked for e-signatures. */
    suspend fun submit(uniqueId: String, answers: List<FormQuestion>, email: String): Any =
        loader.remote.submitForm(uniqueId, email, FormSubmission(answers, email))

    /** Kind 2: e-mails a verification code for the form (second). Kind 3: checks the code (second). */
    suspend fun execute(email: String, second: String): Any = when (kind) {
        2 -> loader.remote.sendEmailVerification(email, second)
        3 -> loader.remote.verifyOtp(email, second)
        else -> throw IllegalStateException("FormV2UseCase kind $kind takes no e-mail")
    }
}
