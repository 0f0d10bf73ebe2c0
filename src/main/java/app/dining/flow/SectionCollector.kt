package app.dining.flow

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.DetailScreenBinding

/**
 * collectLatest cancels an unfinished toolbar update when a newer section state arrives.
 */
class SectionCollector(
    private val fragment: DiningFragment,
    private val viewBinding: DetailScreenBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.currentSection.collectLatest(
            ToolbarStateCollector(viewBinding, fragment)
        )
    }
}
