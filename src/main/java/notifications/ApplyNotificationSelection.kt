package notifications

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The notification settings' selection block (DetailsCallback 2): the items [selected] of those
 * [available] in [dialog], applied in the settings screen's lifecycle. Neither the settings screen
 * nor its view model names a selection to store, and nothing builds DetailsCallback 2, so applying
 * it closes the sheet.
 */
class ApplyNotificationSelection(
    @Suppress("UNUSED_PARAMETER") fragment: NotificationsSettingsFragment,
    @Suppress("UNUSED_PARAMETER") selected: List<*>,
    @Suppress("UNUSED_PARAMETER") available: List<*>,
    private val dialog: SelectionBottomSheetDialog<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismiss()
    }
}
