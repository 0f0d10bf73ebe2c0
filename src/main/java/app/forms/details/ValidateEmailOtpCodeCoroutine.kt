package app.forms.details

import app.state.Event
import app.result.Outcome.Success
import app.result.ResultUtils
import app.forms.model.OtpVerification as EmailOtpValidation

class ValidateEmailOtpCodeCoroutine(
    private val viewModel: EmailValidationViewModel,
    private val email: String,
    private val formId: String,
) {
    suspend fun invoke() {
        val response = viewModel.validateEmailOtpUseCase.execute(email, formId)
        // Any non-success response is published as false, so observers see a failed check and
        // never an error.
        if (!ResultUtils.isSuccess(response)) {
            viewModel.mutableValidationResult.value = Event(false)
            return
        }

        // On success the data is cast to EmailOtpValidation. Any other type throws
        // ClassCastException.
        viewModel.mutableValidationResult.value =
            Event(((response as Success<*>).data as EmailOtpValidation).isValid)
    }
}
