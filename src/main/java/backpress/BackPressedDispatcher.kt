package backpress

import androidx.activity.OnBackPressedCallback
import com.branelor.auth.login.ui.LoginFragment

/** A back handler that starts disabled or enabled; the branch picks the screen it serves. */
class BackPressedDispatcher(private val branch: Int, private val target: Any, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    fun update(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun handleOnBackPressed() {
        when (branch) {
            // Login: Back walks the social login's history, then closes it.
            2 -> (target as LoginFragment).run {
                val webView = binding?.wvSocialLogin
                if (webView != null && webView.canGoBack()) webView.goBack() else viewModel.closeSocialLogin()
            }
        }
    }
}
