package app.login.dialogs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.result.ApiFailure
import app.result.ApiSuccess

/**
 * Same routing as the email flow, but for phone sign-in with a verification code.
 */
class PhoneVerifyCoroutine(
    private val formsContainer: FormsContainer,
    private val phone: String,
    private val code: String,
) {
    suspend fun run() {
        when (val loginResult = formsContainer.phoneSignIn.signInWithPhone(phone, code)) {
            is ApiSuccess -> formsContainer.onSuccess()
            is ApiFailure -> when (loginResult.error as LoginResult) {
                LoginResult.SignedIn -> {
                    formsContainer.onSignedIn()
                    formsContainer.viewModelScope.launch {
                        LoginNavigationCoroutine(formsContainer).run()
                    }
                }
                LoginResult.UnknownError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_unknown_error)
                )
                LoginResult.InvalidPassword -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_invalid_password)
                )
                LoginResult.NetworkError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_network_error)
                )
                // ServerError shows the invalid-phone text here, unlike the email flow, which
                // shows the server-error text.
                LoginResult.ServerError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_invalid_phone)
                )
            }
        }
    }
}
