package app.login.dialogs

import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class TermsOfUseStateCollector(private val fragment: TermsOfUseFragment) {
    suspend fun collect() {
        // Both names bind the same fragment.viewModel, so termsState and userState come from one
        // view model; combine emits only after each flow has emitted once.
        fragment.viewModel.let { mainViewModel ->
            fragment.viewModel.let { otherViewModel ->
                combine(
                    mainViewModel.termsState,
                    otherViewModel.userState,
                    TermsOfUseCollectorLambda(fragment)
                ).collect()
            }
        }
    }
}
