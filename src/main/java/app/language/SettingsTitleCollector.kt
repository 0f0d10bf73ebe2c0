package app.language

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

class SettingsTitleCollector(
    val binding: NotificationsSettingsFragment,
    val root: FormV2DetailsBinding,
) {

    suspend fun collect() {
        val flow = binding.getViewModel().refreshCounterFlow
        // collectLatest cancels the previous block when a new value arrives, so only the newest
        // title is written.
        flow.collectLatest { text ->
            val update = TitleTextUpdater(text, root, binding)
            update.update()
        }
    }
}
