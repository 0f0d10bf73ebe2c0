package loginui

import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation

/** Marks the code boxes as wrong when a submitted code is rejected. */
class PendingKeyCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (Unit) -> Unit {
    override suspend fun invoke(rejected: Unit) {
        fragment.binding?.otpView?.setError()
    }
}
