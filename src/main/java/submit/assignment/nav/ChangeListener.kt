package submit.assignment.nav

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** System back on a screen (kind 6: the consult terms of use screen) leaves to the screen before. */
class ChangeListener(val kind: Int, val target: Any?) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(target as Fragment).navigateUp()
    }
}
