package app.forms.details

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the form's answers once the signer's e-mail has been validated. */
class FormSubmitter(
    private val viewModel: FormDetailsViewModel,
    private val email: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitForm(email)
    }
}
