package backpress

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity

/**
 * Back goes up the navigation graph; at its start the task is sent to the back instead of the
 * activity being finished. kind 11 is the main activity's handler.
 */
class BackPressHandler(private val kind: Int, private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment).navController
        if (!navController.navigateUp()) activity.moveTaskToBack(true)
    }
}
