package app.login.dialogs

import app.result.fold

internal class AcceptTermsOfUseCoroutine(
    private val viewModel: LoginViewModel, private val accepted: () -> Unit
) {

    internal suspend fun accept() {
        // Only success runs the accepted callback; an unauthorized error logs out instead, and
        // other errors publish the default error text.
        viewModel.acceptTermsOfUseUseCase().fold(success = {
            accepted()
        }, failure = {
            it.handleError(unknownDefaultError = { viewModel.context.getString(R.string.error_default) },
                unauthorized = { viewModel.logout() },
                `else` = { viewModel.errorMutable.value = viewModel.context.getString(R.string.error_default) })
        })
    }
}
