package loginui

import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation

/** Enables the code boxes while the code step is shown and puts the focus there. */
class OtpStateCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(codeStep: Boolean) {
        val views = fragment.binding ?: return
        views.otpView.refresh(codeStep)
        if (codeStep) views.otpView.requestFocus()
    }
}
