package home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.home.FlowCollectorAdapter

/**
 * Hands on each value of [upstream] for [viewModel] through the first commit's
 * [app.home.FlowCollectorAdapter], whose [mode] filters or converts it (e.g. 2: the current section
 * while the media product is shown, 4: the current section as a MainSection). Mode 6 also follows the
 * translation onboarding flag: while it is set the onboarding does not count as shown.
 */
class MainMappedFlow(
    private val upstream: Flow<*>,
    private val viewModel: MainViewModel,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val adapter = FlowCollectorAdapter(collector as FlowCollector<Any>, viewModel, mode)
        upstream.collect { value ->
            if (mode == 6) viewModel.hasShownOnboardingOnce.value = value != true
            adapter.emit(value as Any)
        }
    }
}
