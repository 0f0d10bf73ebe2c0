package app.login.dialogs

import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import loginui.LoginViewModelState

internal class LoginFlowCollector(private val fragment: LoginFragment, continuation: Continuation<Unit>?) : suspend (LoginViewModelState) -> Unit {

    override suspend fun invoke(it: LoginViewModelState) {
        // collectLatest cancels handling of a state still in progress when a newer one arrives, so
        // only the latest state drives navigation.
        run {
            when (it) {
                is LoginViewModelState.ShowTermsOfUse -> fragment.showTOSFragment(it.termsOfUse)
                is LoginViewModelState.Logout -> fragment.signOut()
            }
        }
    }
}
