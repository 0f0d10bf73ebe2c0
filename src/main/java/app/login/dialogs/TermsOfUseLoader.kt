package app.login.dialogs

import app.result.fold

internal class TermsOfUseLoader(private val viewModel: LoginViewModel) {

    internal suspend fun load() {
        // On success the fetched text replaces the placeholder; an unauthorized error logs out,
        // and any other error shows the default error text in its place.
        viewModel.getTermsOfUse.fetchProfile().fold(
            success = {
                viewModel.textMutable.value = it as String
            },
            failure = { error ->
                error.handleError(
                    unknownDefaultError = { viewModel.context.getString(R.string.error_default) },
                    unauthorized = { viewModel.logout() },
                    `else` = { viewModel.textMutable.value = viewModel.context.getString(R.string.error_default) }
                )
            }
        )
    }
}
