package app.dining.flow

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.ui.binding.DetailScreenBinding

/**
 * Each school change cancels the pending disclaimer effect and runs a new one.
 */
class DisclaimerCollector(
    private val fragment: DiningFragment,
    private val viewBinding: DetailScreenBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.currentSchool.collectLatest(
            DisclaimerEffect(
                viewBinding
            )
        )
    }
}
