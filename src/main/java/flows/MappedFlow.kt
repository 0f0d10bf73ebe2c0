package flows

import app.chat.messages.ResumableStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] through the [ResumableStep] filter or mapping picked by [caseIndex]. */
class MappedFlow(
    private val upstream: Flow<*>,
    private val caseIndex: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ResumableStep(collector, caseIndex))
    }
}
