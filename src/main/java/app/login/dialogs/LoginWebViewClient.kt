package app.login.dialogs

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.branelor.auth.login.ui.LoginFragment

class LoginWebViewClient(
    private val fragment: LoginFragment
) : WebViewClientCompat() {
    private val viewModel get() = fragment.viewModel
    private var initialPage: Boolean = true
    lateinit var socialLoginUrl: String

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        // Without support for going back to safety, the hit is left to the web view's default
        // handling and no warning is shown.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY)) {
            callback.backToSafety(true)
            Toast.makeText(view.context, R.string.malicious_url_warning, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A non-blank token in the finished page's URL clears the old session before the new
        // tokens are saved; a missing refresh token is stored as an empty string.
        url.extractValue("auth._token.branelor")?.takeUnless { it.isBlank() }?.let { token ->
            viewModel.run {
                clearSession()
                saveTokens(token, url.extractValue("auth._refresh_token.branelor") ?: "")
            }
        }

        // History is cleared once, on the first provider page, so Back cannot return to pages
        // before it; the flag resets when the sign-in page is hit again.
        if (url != null && (url.contains("google", false) ||
                    url.contains("microsoft", false)) && initialPage
        ) {
            super.onPageFinished(view, url)
            view?.clearHistory()
            initialPage = false
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // A failed favicon request is ignored so it does not end the login with an error.
        if (request.url?.toString()?.endsWith("/favicon.ico", false) == true) return
        // An error passed in the page URL takes priority: the message is shown and web data and
        // the session are cleared.
        view.url?.let { url ->
            url.extractValue("mobile_error")?.takeUnless { it.isBlank() }?.let { error ->
                viewModel.let {
                    it.setMessage(error)
                    it.clearWebDataContinuation(view)
                    it.clearSession()
                }
                return
            }
        }

        // An HTTP error page may still carry a token in its URL; that case counts as a successful
        // login.
        view.url?.let { url ->
            url.extractValue("auth._token.branelor")?.takeUnless { it.isBlank() }?.let { token ->
                viewModel.run {
                    clearSession()
                    saveTokens(token, view.url.extractValue("auth._refresh_token.branelor") ?: "")
                }
                return
            }
        }

        // Any other HTTP error on the main page clears the session and is reported as having no
        // connection.
        if (!request.isForMainFrame) return
        viewModel.run {
            clearSession()
            setMessage(getString(R.string.no_internet))
        }
    }

    // The sign-in page restarts the social login; the OIDC callback is never loaded.
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean = request.url?.toString()?.let { url ->
        when {
            // Returning true stops the web view loading the URL itself.
            url == "https://id.portal.example/users/sign_in" -> {
                initialPage = true
                view.loadUrl(socialLoginUrl)
                true
            }

            url.startsWith("https://id.portal.example/auth/portal_oidc/callback", false) -> true
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    } ?: false

}
