package assignment

import androidx.work.WorkManager
import com.branelor.submit.assignment.ViewAssignmentFragment

/** Lazily built values of the assignment screen: mode 0 the WorkManager that sends a question to the teacher. */
class SubmissionLazyInit(private val fragment: ViewAssignmentFragment, private val mode: Int) : () -> Any {

    override fun invoke(): Any = when (mode) {
        else -> WorkManager.getInstance(fragment.requireContext())
    }
}
