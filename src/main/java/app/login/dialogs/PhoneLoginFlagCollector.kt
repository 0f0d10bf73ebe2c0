package app.login.dialogs

import app.serialization.orFalse
import app.result.getOrNull

internal class PhoneLoginFlagCollector(private val viewModel: FormsContainer) {

    internal suspend fun collect() {
        // The flag is set only when the sync succeeds and carries a source map; a missing key is
        // treated as false, and otherwise the flag is left unchanged.
        viewModel.syncSubscriptionsUseCase.syncSubscriptions()
            .getOrNull()?.country?.source?.let { switch ->
                viewModel.phoneLoginFlag.value = switch["phone_primary_login"].orFalse()
            }
    }
}
