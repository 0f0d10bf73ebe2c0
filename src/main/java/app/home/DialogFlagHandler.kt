package app.home

import app.login.dialogs.DialogHelper
import com.branelor.app.main.activity.MainActivity

/**
 * When the flag is set, shows the translations onboarding dialog and turns off the rooms view.
 */
internal class DialogFlagHandler(
    private val activity: MainActivity
) : suspend (Boolean) -> Unit {

    /**
     * A false value does nothing.
     */
    override suspend fun invoke(p1: Boolean) {
        when {
            p1 -> {
                // Both dialog buttons refresh data, so the choice made does not change what
                // happens next.
                DialogHelper.showTranslationsOnboarding(
                    activity.supportFragmentManager,
                    positiveBtn = { activity.mainViewModel.refreshData() },
                    negativeBtn = { activity.mainViewModel.refreshData() }
                )
                // Rooms view is turned off at once, without waiting for the dialog to close.
                activity.roomsViewModel.setRoomsView(false)
            }
        }
    }
}
