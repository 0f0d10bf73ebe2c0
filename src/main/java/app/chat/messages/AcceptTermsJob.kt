package app.chat.messages

import app.login.dialogs.AcceptTermsOfUseCoroutine
import app.login.dialogs.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the user's acceptance of the terms of use while the screen shows loading; nothing is sent
 * unless [accepted].
 */
internal class AcceptTermsJob(
    private val viewModel: LoginViewModel,
    private val accepted: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!accepted) return
        viewModel.setLoading(true)
        AcceptTermsOfUseCoroutine(viewModel) {}.accept()
        viewModel.setLoading(false)
    }
}
