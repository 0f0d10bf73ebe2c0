package submit.assignment.nav

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.branelor.submit.assignment.SubmitAssignmentFragment
import kotlinx.coroutines.launch

/**
 * Lazily builds a value for the fragment: mode 0 yields the WorkManager, other modes submit and
 * return Unit.
 */
class SubmitAssignmentInitializer(
    private val fragment: SubmitAssignmentFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return WorkManager.getInstance(fragment.requireContext())
            }
            else -> {
                val viewModel = fragment.viewModel

                // Submission runs in the ViewModel scope, so it continues even after the fragment
                // is left on the next line.
                viewModel.viewModelScope.launch {
                    viewModel.submitAssignment()
                }
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
