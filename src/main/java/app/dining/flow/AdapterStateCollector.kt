package app.dining.flow

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.DetailScreenBinding

/**
 * Load states drive the list, details pane and empty message; collectLatest handles only the
 * newest state.
 */
class AdapterStateCollector(
    private val viewBinding: DetailScreenBinding,
    private val fragment: DiningFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.diningAdapter.loadStateFlow.collectLatest(
            LoadStateCollector(
                viewBinding,
                fragment
            )
        )
    }
}
