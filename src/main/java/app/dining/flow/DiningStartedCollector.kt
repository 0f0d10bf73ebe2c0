package app.dining.flow

import com.branelor.media.dining.ui.DiningFragment
import common.LocaleCollector
import kotlinx.coroutines.CoroutineScope
import app.ui.binding.DetailScreenBinding

/**
 * Renders the current or default locale into the binding each time it is invoked.
 */
class DiningStartedCollector(private val fragment: DiningFragment, private val viewBinding: DetailScreenBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.diningFlow.collect(LocaleCollector(viewBinding))
    }
}
