package app.assignments.ui

import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ClassworkFlowCollector(
    private val classworkListFragment: ClassworkListFragment
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // collectLatest cancels the previous submitData when new PagingData arrives, which
        // submitData requires. The scope argument goes unused.
        classworkListFragment.viewModel.pagingData.collectLatest(
            ClassworkAdapterSubmitSuspend(
                classworkListFragment
            )::invoke
        )
    }
}
