package login

import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

/** Shows a sign-in error on the password page's password field. */
class FileUploadQuestion(private val fragment: LoginUserPasswordFragment) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        fragment.viewBinding?.tilPassword?.error = message
    }
}
