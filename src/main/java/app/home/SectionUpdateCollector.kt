package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialogs.showDialog
import app.serialization.orFalse
import com.branelor.app.main.activity.MainActivity
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Processes section updates, managing visibility and other UI adjustments based on the current section.
 */
class SectionUpdateCollector(
    private val activity: MainActivity,
) : FlowCollector<State2> {

    override suspend fun emit(value: State2) {
        // Recomputed on every emission, so the rooms selection flag always follows the current
        // product.
        activity.roomsViewModel.isRoomsSelected.value = value.currentProduct is ParcelableSavedBundle

        // Show the rooms badge only for the rooms product when the badge count check passes
        activity.binding.roomsMenuBadgeView.visibility =
            if (value.currentProduct is ParcelableSavedBundle && c_2.q(activity.mainViewModel.roomsBadgeCount.value)) View.VISIBLE else View.GONE

        // A dialog is shown on every emission that carries the flag, so repeated emissions can
        // show it again.
        if (value.shouldShowDialog) {
            showDialog(activity.supportFragmentManager, ActivityAction(activity, 11), ActivityCallback(activity, 2))
        }

        // Check if there are any sections that should be navigated to
        value.sectionsToNavigate.firstOrNull()?.let { sectionToNavigate ->
            activity.selectSection(sectionToNavigate)
            // Launch a coroutine to take any necessary actions related to navigating to the section
            activity.mainViewModel.viewModelScope.launch(block = SectionSwitchCoroutine(activity.mainViewModel, sectionToNavigate))
        }

        // Update visibility of the switch based on whether setup is required
        activity.binding.branelorSwitch.visibility = if (value.needsFeatureSetup) View.GONE else View.VISIBLE

        // Enable or disable the Rooms feature based on the current product
        activity.binding.branelorSwitch.setRoomsEnabled(value.currentProduct == ParcelableSavedBundle)

        // Handle product change
        activity.previousState?.let { previousState ->
            if (previousState.currentProduct != value.currentProduct) {
                // Product-change actions run only when a previous state exists and differs, so the
                // first emission never triggers them.
                when (value.currentProduct) {
                    ParcelableSavedBundle -> {
                        when {
                            // Both flag branches refresh the session; only the one without
                            // credentials also starts the notifications coroutine.
                            isFlagSet() && activity.mainViewModel.hasCredentials() -> {
                                // Refresh session if the feature flag is set and credentials exist
                                activity.refreshSession()
                            }

                            isFlagSet() && !activity.mainViewModel.hasCredentials() -> {
                                // Refresh session and launch a coroutine for notifications if the feature flag is set but no credentials exist
                                activity.refreshSession()
                                activity.mainViewModel.viewModelScope.launch(block = NotificationsCenterCoroutine(activity.mainViewModel))
                            }

                            // Runs when the session flag is false or unresolved, since orFalse
                            // maps a null result to false.
                            !isFlagSet() -> {
                                // Hide the bottom menu, register the device and clear the class selection when the feature flag is not set
                                activity.bottomMenuHidden = true

                                activity.deviceRegistrar.register(activity.applicationContext)

                                activity.mainViewModel.clearClassSelection()
                            }
                        }
                    }

                    else -> {
                        // Handle other cases
                        activity.bottomMenuHidden = false

                        // Runs in the activity's lifecycle scope, so it is cancelled with the
                        // activity rather than the view model.
                        activity.lifecycleScope.launch(block = ResumeStateCoroutine(activity))
                    }
                }
            }
        }

        // Stored last so the comparison above always sees the state from the preceding emission.
        activity.previousState = value
    }

    /**
     * An absent resolved value counts as unset.
     */
    private fun isFlagSet(): Boolean = activity.mainViewModel.sessionState.value.content.resolve().orFalse()
}
