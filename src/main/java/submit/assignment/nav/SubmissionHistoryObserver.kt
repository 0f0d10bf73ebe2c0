package submit.assignment.nav

import com.branelor.submit.assignment.SubmissionHistoryFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until cancelled; collectLatest drops an in-flight submit if a newer history list
 * arrives.
 */
suspend fun SubmissionHistoryFragment.SubmissionHistoryObserver() {
    viewModel.value.submissionHistory.collectLatest { submissionHistory ->
        adapter.submitList(
            submissionHistory
        )
    }
}
