package app.login.dialogs

internal class LogoutUserCoroutine(
    private val viewModel: LoginViewModel
) {

    internal suspend fun logout() {
        // Runs inside the view model scope, so the call is cancelled if the view model is cleared
        // first.
        viewModel.logoutUserUseCase.logout()
    }
}
