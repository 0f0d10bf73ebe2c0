package loginui

/** What the login screen is asked to do once a sign-in has finished. */
sealed class LoginViewModelState {
    /** The signed-in user has not accepted the current terms of use yet. */
    data class ShowTermsOfUse(val termsOfUse: String) : LoginViewModelState()

    /** The session was dropped; the screen signs out. */
    object Logout : LoginViewModelState()
}
