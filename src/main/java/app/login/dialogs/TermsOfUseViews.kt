package app.login.dialogs

import android.webkit.WebView
import com.branelor.auth.login.ui.TermsOfUseFragment
import androidx.lifecycle.viewModelScope
import app.branelor.handlers.NewsState
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The terms of use screen's binding holds the root, the accept button, the web view and the logout button. */
internal val NewsState.acceptButton: MaterialButton
    get() = checkView as MaterialButton

internal val NewsState.webView: WebView
    get() = imageView as WebView

internal val NewsState.logoutButton: MaterialButton
    get() = textView as MaterialButton

/** The terms text; empty until it has loaded. */
internal val LoginViewModel.termsState: StateFlow<String>
    get() = text

/** True while the user's accept or logout request runs. */
internal val LoginViewModel.userState: StateFlow<Boolean>
    get() = loading

/** Sends the acceptance while the screen shows loading; [accepted] runs only when it succeeded. */
internal fun LoginViewModel.acceptTermsOfUse(accepted: () -> Unit) {
    if (loadingMutable.value) return
    viewModelScope.launch {
        setLoading(true)
        AcceptTermsOfUseCoroutine(this@acceptTermsOfUse, accepted).accept()
        setLoading(false)
    }
}

/** Accept is possible once the terms have loaded and no request runs; logout while no request runs. */
internal class TermsOfUseCollectorLambda(private val fragment: TermsOfUseFragment) : suspend (String, Boolean) -> Unit {
    override suspend fun invoke(terms: String, loading: Boolean) {
        val views = fragment.binding ?: return
        views.acceptButton.isEnabled = terms.isNotBlank() && !loading
        views.logoutButton.isEnabled = !loading
    }
}
