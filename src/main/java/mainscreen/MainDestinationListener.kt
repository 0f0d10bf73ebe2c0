/*
 * Passes each navigation destination change to the main view model, which stores it as the tracked
 * screen.
 */
package mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity

/** Records the screen shown, by its label, for tracking. */
class MainDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // A destination with no label sets the tracked screen to null.
        activity.mainViewModel.trackScreen(destination.label?.toString())
    }
}
