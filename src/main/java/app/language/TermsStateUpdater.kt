package app.language

import app.result.Outcome as Result

internal class TermsStateUpdater(private val viewModel: NotificationsSettingsViewModel) {
    suspend fun update() {
        val result = viewModel.subscriptionsUseCase.syncSubscriptions()
        // On any non-success result both toggles keep their current values.
        if (result is Result.Success) {
            val response = result.data
            // Each toggle mirrors the server's enabled flag for its channel.
            viewModel.emailNotificationsEnabled.value = response.email.enabled
            viewModel.pushNotificationsEnabled.value = response.push.enabled
        }
    }
}
