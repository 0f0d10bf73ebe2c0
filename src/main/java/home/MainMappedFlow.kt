package home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Hands on each value of [upstream] for [viewModel]. Mode 6 follows the translation onboarding
 * flag: while it is set the picker is shown and the onboarding does not count as shown.
 */
class MainMappedFlow(
    private val upstream: Flow<*>,
    private val viewModel: MainViewModel,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (mode == 6) {
                val show = value == true
                viewModel.hasShownOnboardingOnce.value = !show
                viewModel.mutableState().update { it.copy(showTranslationsPicker = show) }
            }
            collector.emit(value)
        }
    }
}
