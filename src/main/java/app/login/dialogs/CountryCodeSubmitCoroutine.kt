package app.login.dialogs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.result.ApiFailure
import app.result.ApiSuccess

/**
 * Runs one email sign-in with a captcha and routes each result to the container: success,
 * navigation, or a localized error message.
 */
class CountryCodeSubmitCoroutine(
    private val formsContainer: FormsContainer,
    private val email: String,
    private val password: String,
    private val captcha: String,
) {
    suspend fun run() {
        when (val loginResult = formsContainer.emailSignIn.signInWithEmail(email, password, captcha)) {
            is ApiSuccess -> formsContainer.onSuccess()
            is ApiFailure -> when (loginResult.error as LoginResult) {
                LoginResult.SignedIn -> {
                    formsContainer.onSignedIn()
                    // Navigation is launched in the view model scope, so it outlives this call and
                    // is not awaited here.
                    formsContainer.viewModelScope.launch {
                        LoginNavigationCoroutine(formsContainer).run()
                    }
                }
                LoginResult.InvalidPassword -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_invalid_password)
                )
                LoginResult.NetworkError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_network_error)
                )
                LoginResult.ServerError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_server_error)
                )
                LoginResult.UnknownError -> formsContainer.showError(
                    formsContainer.resString(R.string.forms_unknown_error)
                )
            }
        }
    }
}
