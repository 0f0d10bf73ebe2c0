package app.login.dialogs

/**
 * The failure handlers of the login requests; branch tells which request: 2 the password
 * sign-in, 3 the code sent again, 4 the code sent to a looked-up e-mail.
 */
class SubmitFailure(private val viewModel: FormsContainer, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (branch) {
            2 -> viewModel.showLoginError(error)
            3 -> viewModel.setMessage(viewModel.resString(R.string.no_internet))
            // the e-mail has no account to send a code to
            else -> LoginActionHandler(viewModel, 2).invoke(error)
        }
    }
}
