package settingsmodels

import app.branelor.handlers.FormV2DetailsBinding
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlin.coroutines.Continuation
import model.TimeZoneItem

/** Shows the time zone notifications use in the fourth card's text; empty when none is set. */
fun SettingsSwitchCollector(
    continuation: Continuation<*>?,
    fragment: NotificationsSettingsFragment,
    binding: FormV2DetailsBinding
): suspend (TimeZoneItem?) -> Unit = { timeZone ->
    binding.fourthText.text = timeZone?.id.orEmpty()
}
