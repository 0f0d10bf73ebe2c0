package app.login.dialogs

/**
 * The way into the app after a sign-in the server reports as already made (LoginResult.SignedIn,
 * in PhoneVerifyCoroutine and CountryCodeSubmitCoroutine): the login screen goes on to the start
 * screen.
 */
class LoginNavigationCoroutine(private val formsContainer: FormsContainer) {
    suspend fun run() {
        formsContainer.openHome()
    }
}
