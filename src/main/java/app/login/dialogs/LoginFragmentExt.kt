@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.login.dialogs

import android.view.View
import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.core.ui.customviews.OtpView
import com.onesignal.inAppMessages.internal.display.impl.WebViewManager
import java.net.URLDecoder

// What the login handlers ask of LoginFragment, in the fragment's own terms.

internal fun LoginFragment.animateVisibility(view: View, visible: Boolean) = animateSlide(view, visible)

internal fun LoginFragment.onSafeBrowsingInitialized(enabled: Boolean) = setupSocialLoginWebView(enabled)

internal val LoginFragment.webViewClientState: Lazy<LoginWebViewClient> get() = lazyOf(webViewClient)

internal val LoginFragment.socialLoginHandler get() = backPressedCallback

/**
 * Opens the terms of use screen for the signed-in user to accept (it loads the terms itself):
 * accepting goes on into the app, "Log out" signs out.
 */
internal fun LoginFragment.showTOSFragment(termsOfUse: String) {
    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.termsOfUseFragment)
}

internal fun LoginFragment.signOut() {
    binding?.let { viewModel.clearWebData(it.wvSocialLogin) }
    viewModel.clearSession()
    binding?.cvLogin?.visibility = View.VISIBLE
}

/** The code typed into the boxes. */
internal val OtpView.otpText: String? get() = text

/** How many boxes the code has. */
internal val OtpView.length: Int get() = fields.size

/** The value of key in a URL's query or fragment ("key=value"), URL-decoded; null when absent. */
internal fun String?.extractValue(key: String): String? {
    val url = this ?: return null
    val start = Regex("(?<![^?&#;])${Regex.escape(key)}=").find(url)?.range?.first ?: return null
    val valueStart = start + key.length + 1
    val end = url.indexOfAny(charArrayOf('&', '#', ';'), valueStart).takeIf { it >= 0 } ?: url.length
    return URLDecoder.decode(url.substring(valueStart, end), "UTF-8")
}

/** Logs the result of dropping the session cookies. */
internal class CacheStore : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        logging.Logger.e("session cookies removed: $value")
    }
}

/** The in-app message web view's page metadata callback (private in OneSignal's WebViewManager). */
internal fun WebViewManager.Companion.a(manager: WebViewManager, value: String?) {
    val callback = WebViewManager::class.java.getDeclaredMethod(
        "calculateHeightAndShowWebViewAfterNewActivity\$lambda-0", WebViewManager::class.java, String::class.java
    )
    callback.isAccessible = true
    callback.invoke(null, manager, value)
}
