package app.login.dialogs

import com.branelor.auth.login.ui.LoginFragment

internal class LoginTitleUpdater(
    private val fragment: LoginFragment,
    private val title: String?
) {
    fun update() {
        // A null title leaves the current text; the title is trimmed before it goes into the
        // formatted string.
        title?.let {
            fragment.binding!!.tvTitle?.apply {
                text = fragment.getString(
                    R.string.how_do_you_log_in_2,
                    title.trim()
                )
            }
        }
    }
}
