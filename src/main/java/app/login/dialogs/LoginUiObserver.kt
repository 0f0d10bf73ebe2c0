package app.login.dialogs

import android.view.View
import android.webkit.CookieManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.flow.hideKeyboard
import app.flow.showMessage
import com.branelor.auth.login.ui.LoginFragment

/**
 * One observer class handles every login state stream, with the action code picking which view to
 * update; it always returns Unit.
 */
internal class LoginUiObserver(private val fragment: LoginFragment, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            // A null value is ignored, so the progress indicator keeps its last state.
            0 -> run {
                (value as Boolean?)?.let {
                    hideKeyboard(fragment.binding!!.root)
                    fragment.binding!!.progressIndicatorContainer.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
            }

            1 -> run {
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.navigate_to_activities_fragment))
            }

            2 -> run {
                showMessage(fragment.binding!!.root, value as String, true)
            }

            3 -> run {
                showMessage(fragment.binding!!.root, value as String, false)
            }

            4 -> run {
                (value as Boolean?)?.let { visible ->
                    fragment.animateVisibility(fragment.binding!!.cvForgotPassword, visible)
                    fragment.binding!!.tvForgotPassword.visibility =
                        if (visible) View.VISIBLE else View.GONE
                }
            }

            5 -> run {
                // Verify is enabled only when the typed code fills every box of the code view, so
                // a partly entered code cannot be sent.
                fragment.binding!!.btnVerify.isEnabled =
                    (value as String).length == fragment.binding!!.otpView.length
            }

            6 -> run {
                (value as Boolean?)?.let { visible ->
                    fragment.binding!!.wvSocialLogin.visibility =
                        if (visible) View.VISIBLE else View.GONE
                }
            }

            7 -> run {
                // Session cookies are dropped first so a new sign-in does not reuse an earlier
                // provider session.
                CookieManager.getInstance()
                    .removeSessionCookies(CacheStore())
                // The loaded server URL is stored on the web view client so it can reload it when the
                // sign-in page is reached again.
                fragment.webViewClientState.value!!.socialLoginUrl = app.di.serverUrl(value as String)
                fragment.binding!!.wvSocialLogin.loadUrl(
                    app.di.serverUrl(value)
                )
                fragment.binding!!.wvSocialLogin.clearView()
            }

            8 -> run {
                fragment.binding!!.ibmLoginView.visibility =
                    if (value as Boolean) View.VISIBLE else View.GONE
            }

            9 -> run {
                fragment.binding!!.loginDuvalView.visibility =
                    if (value as Boolean) View.VISIBLE else View.GONE
            }

            else -> run {
                // The login card comes back before the handler is updated, undoing the hiding done
                // when a social login starts.
                fragment.binding!!.cvLogin.visibility = View.VISIBLE
                fragment.socialLoginHandler.update(value as Boolean)
            }
        }
        return
    }
}
