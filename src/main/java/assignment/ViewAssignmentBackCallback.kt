package assignment

import androidx.activity.OnBackPressedCallback
import com.branelor.submit.assignment.ViewAssignmentFragment

/** Back on the assignment screen asks its view model to close it (mode 1), as the toolbar's close does on the submit screen. */
class ViewAssignmentBackCallback(private val mode: Int, private val fragment: ViewAssignmentFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (mode) {
            1 -> fragment.viewModel.toggleCloseSubmitAssignment()
        }
    }
}
