package login

import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of an event when a newer one arrives.
 */
suspend fun LoginPasswordFragmentCollector(fragment: LoginUserPasswordFragment) {
    fragment.viewModel.events.collectLatest(FileUploadQuestion(fragment))

}
