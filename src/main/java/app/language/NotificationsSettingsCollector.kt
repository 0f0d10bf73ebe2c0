package app.language

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationsSettingsCollector(
    private val fragment: NotificationsSettingsFragment,
    private val binding: FormV2DetailsBinding
) {
    /**
     * collectLatest cancels an unfinished binding update when a newer thread value arrives, so
     * only the latest value is fully applied. Suspends for as long as the flow runs.
     */
    suspend operator fun invoke() {
        fragment.viewModel.latestThread.collectLatest(BindingUpdater(binding))
    }
}
