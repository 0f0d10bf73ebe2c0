package app.login.dialogs

import app.result.ResultUtils

class RemoteRequestCoroutine(
    private val formsContainer: FormsContainer,
    private val email: String,
    private val password: String,
) {
    suspend fun run() {
        val result = formsContainer.consultTerms.submitConsultTerms(
            LoginRequest(email, password),
            formsContainer.loginType,
        )
        // The numeric arguments tell the success and failure handlers which call site they came
        // from.
        ResultUtils.handle(result, ParcelableSavedBundle(formsContainer, 1), SubmitFailure(formsContainer, 2))
    }
}
