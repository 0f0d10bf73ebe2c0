/*
 * Returns a block that, when run in a coroutine, collects the settings state and rewrites the
 * second card's text on each update.
 */
package settingsmodels

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps the second card's text on the names of the subscriptions that are on. */
fun SettingsDescriptionCollector(
    continuation: Continuation<*>?,
    fragment: NotificationsSettingsFragment,
    binding: FormV2DetailsBinding
): suspend CoroutineScope.() -> Unit = {
    fragment.notificationsViewModel.settingsUiState.collect { response ->
        val subscriptions = response?.let {
            // A null state gives an empty list, so the text is cleared.
            listOfNotNull(it.mediaSubscription, it.roomsSubscription, it.configSubscription) +
                it.otherSubscriptions
        }.orEmpty()
        // Enabled subscriptions named A and B show as "A, B".
        binding.secondText.text = subscriptions.filter { it.enabled }.joinToString { it.name }
    }
}
