package app.login.dialogs

import loginui.LoginViewModel

/** A step of the sign-in's set-up failed: says so on the login screen (kind 1: the settings). */
class LoginErrorHandler(private val viewModel: LoginViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        viewModel.setMessage(viewModel.getString(R.string.forms_network_error))
    }
}
