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
        // The first commit's 12 (SchoolListSource) hands the current section on whatever its type,
        // so each section screen gets its own section.
        if (caseIndex == 12) return upstream.collect(collector)
        upstream.collect(ResumableStep(collector, caseIndex))
    }
}
