package app.language

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.TimeZoneResponse

// The fragment's view model under the names the collectors use
@JvmName("notificationsViewModelOf")
fun NotificationsSettingsFragment.getViewModel() = notificationsViewModel

val NotificationsSettingsFragment.viewModel get() = notificationsViewModel

/** The title collector as a coroutine block for the fragment's lifecycleScope. */
fun SettingsTitleCollector(
    continuation: Continuation<*>?,
    fragment: NotificationsSettingsFragment,
    binding: FormV2DetailsBinding
): suspend CoroutineScope.() -> Unit = { SettingsTitleCollector(fragment, binding).collect() }

/** Applies each subscriptions value the fragment collects to [binding]. */
fun NotificationsSettingsCollector(
    continuation: Continuation<*>?,
    fragment: NotificationsSettingsFragment,
    binding: FormV2DetailsBinding
): suspend (TimeZoneResponse?) -> Unit = BindingUpdater(binding)

/**
 * The cards open settings that need the user's subscriptions, so they are enabled only once the
 * subscriptions are loaded.
 */
fun BindingUpdater(binding: FormV2DetailsBinding): suspend (TimeZoneResponse?) -> Unit = { response ->
    val loaded = response != null
    binding.firstCard.isEnabled = loaded
    binding.secondCard.isEnabled = loaded
    binding.thirdCard.isEnabled = loaded
    binding.fourthCard.isEnabled = loaded
}
