package actions

import com.branelor.auth.login.ui.LoginFragment

/** An action posted to run after the current layout pass; the branch picks what it does. */
class DeferredAction(private val branch: Int, private val target: Any) : Runnable {
    override fun run() {
        when (branch) {
            // Login: the e-mail field takes the focus once the screen is laid out.
            6 -> (target as LoginFragment).binding?.etEmail?.requestFocus()
        }
    }
}
