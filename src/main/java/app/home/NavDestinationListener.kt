package app.home

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.BadgeView

class NavDestinationListener(private val activity:MainActivity){

    fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination
    ) {
        when {
            // Top-level destinations show the loading indicator, and all other destinations hide
            // it.
            activity.topLevelDestinations.contains(destination.id) -> {
                activity.viewModel().showLoadingIndicator()
            }
            else -> {
                activity.viewModel().hideLoadingIndicator()
            }
        }
        // Opening rooms hides the menu badge and label and marks the rooms menu as selected.
        // Leaving it clears the flag and sends a deselection action.
        if (destination.id == R.id.rooms) {
            with(activity) {
                (binding.roomsMenuBadgeView as BadgeView).visibility = View.GONE
                (binding.tvMenu as AppCompatTextView).visibility = View.GONE
                roomsMenuSelected = true
                viewModel().onAction(ImageEditorHost)
            }
        } else {
            activity.roomsMenuSelected = false
            activity.viewModel().onAction(RoomsMenuDeselected)
        }
        // State is reset when the destination matches the current thread section, for messages or
        // for classwork.
        activity.viewModel().threadSection.value?.let {
            if (it == ThreadSection.MESSAGES && destination.id == R.id.classes_communication) {
                activity.viewModel().resetState()
            }
            if (it == ThreadSection.CLASSWORK && destination.id == R.id.classes_classwork) {
                activity.viewModel().resetState()
            }
        }

    }
}
