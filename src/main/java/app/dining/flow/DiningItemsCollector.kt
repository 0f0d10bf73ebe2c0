package app.dining.flow

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels the previous submitData when a new PagingData arrives.
 */
class DiningItemsCollector(private val fragment: DiningFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagingFlow.collectLatest(
            PagingDataCollector(
                fragment
            )
        )
    }
}
