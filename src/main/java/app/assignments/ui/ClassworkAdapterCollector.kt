package app.assignments.ui

import app.ui.binding.ActivityMainBinding
import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ClassworkAdapterCollector(
    private val classworkListFragment: ClassworkListFragment,
    private val binding: ActivityMainBinding,
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // collectLatest drops an update still being applied when a newer load state arrives, so
        // the views always reflect the latest state.
        classworkListFragment.adapter.loadStateFlow.collectLatest(
            ClassworkStateUpdater(binding, classworkListFragment)::invoke
        )
    }
}
