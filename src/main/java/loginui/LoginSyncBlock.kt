package loginui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps the social login web view in step with the view model while the screen is started. */
class LoginSyncBlock(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.otpState.collect { codeStep ->
                // The pager (password or phone, and sending a code) gives way to the code step.
                val views = fragment.binding ?: return@collect
                views.loginDuvalView.visibility = if (codeStep) View.GONE else View.VISIBLE
                views.root.findViewById<View>(com.branelor.app.R.id.login_content).visibility = if (codeStep) View.VISIBLE else View.GONE
            }
        }
    }
}
