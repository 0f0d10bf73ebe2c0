package app.login.dialogs

import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.flow.collectLatest

internal class LoginFlowCollector(private val fragment: LoginFragment) {

    internal suspend fun collect() {
        // collectLatest cancels handling of a state still in progress when a newer one arrives, so
        // only the latest state drives navigation.
        fragment.viewModel.stateFlow.collectLatest {
            when (it) {
                is LoginViewModelState.ShowTermsOfUse -> fragment.showTOSFragment(it.termsOfUse)
                is LoginViewModelState.Logout -> fragment.signOut()
            }
        }
    }
}
