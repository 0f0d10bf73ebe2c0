package app.home

import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import app.state.Event
import app.state.UiResult
import timber.log.Timber

/**
 * Handles section UI events.
 * Processes success/error states for the rooms section and subscribes or unsubscribes badge notifications.
 */
internal class SectionEventHandler(
    private val activity: MainActivity
) : suspend (Event<*>) -> Unit {

    override suspend fun invoke(p1: Event<*>) {
        // Events without a result are dropped with no effect.
        val sectionState = p1.getData() as UiResult<*>? ?: return

        when (sectionState) {
            is UiResult.Success -> {
                val success = sectionState.data as Boolean
                val currentState = activity.mainViewModel
                    .mainState
                    .value

                val currentSection = currentState?.currentProduct

                // Only the rooms section reacts to a success; other sections do nothing here.
                if (currentSection == SectionType.ROOMS) {

                    val hasRoomsContentAccess =
                        activity.mainViewModel.hasRoomsFeature()

                    // Without rooms access the login destination is reset and school selection is
                    // polled again.
                    if (!hasRoomsContentAccess) {

                        activity.mainViewModel.resetLoginDestination()

                        activity.mainViewModel.pollSchoolSelection()

                    } else {

                        // Both media access and rooms being the first section are needed to reset
                        // the destination directly.
                        val mediaEntryCheckPassed =
                            activity.mainViewModel.state.value.hasMediaFeature &&
                                activity.mainViewModel.state.value.isRoomsFirstSection

                        if (mediaEntryCheckPassed) {

                            activity.mainViewModel.resetLoginDestination()
                        } else {
                            val isCurrentlyHomeDestination =
                                activity.mainViewModel.state.value.currentProduct is HomeState


                            // Otherwise the reset happens only when the current product is the
                            // home state.
                            if (isCurrentlyHomeDestination) {
                                activity.mainViewModel.resetLoginDestination()

                            }
                        }
                    }
                    // Badge updates start on every rooms success, whichever branch ran above.
                    activity.badgesNotifier.subscribe(activity.lifecycleScope)
                }
            }

            is UiResult.Error -> {
                // The error data is read as a nullable Boolean but never used.
                val shouldRefreshData = sectionState.data as Boolean?
                activity.mainViewModel.showLoadingIndicator()
                val currentState = activity.mainViewModel.mainState.value
                val currentSection = currentState?.currentProduct

                Timber.tag("DEBUG")
                Timber.e("SECTION: $currentSection")
                // Only the rooms section is torn down: badges stop and the current section is
                // cleared.
                if (currentSection == SectionType.ROOMS) {
                    activity.badgesNotifier.unsubscribe()
                    activity.mainViewModel.setCurrentSection(null)
                    // Data is refreshed only when rooms is the first section; otherwise only
                    // loading is shown.
                    if (activity.mainViewModel.state.value.isRoomsFirstSection) {
                        activity.mainViewModel.refreshData()
                    } else {
                        activity.mainViewModel.showLoadingIndicator()
                    }
                }
            }

            else -> Unit
        }
        // Any other result type, such as a loading state, triggers a data refresh.
        if (sectionState !is UiResult.Error && sectionState !is UiResult.Success) {
            val data = sectionState.data as Boolean?
            activity.mainViewModel.refreshData()
        }
    }
}
