package app.login.dialogs

import com.branelor.auth.login.ui.LoginFragment

/**
 * The login screen's dialog actions; action 1 is the staff user dialog's log out button, which
 * ends the session that was just opened.
 */
class LoginFragmentCallback(private val fragment: LoginFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            1 -> fragment.viewModel.logout()
        }
    }
}
