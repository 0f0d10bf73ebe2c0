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
        // Case 12 is the current section's (SchoolListSource.schoolsFlow): each section goes on as it
        // is (ResumableStep's 12 is the time-zone lookup's, which would fail on a section).
        if (caseIndex == CURRENT_SECTION) {
            upstream.collect { collector.emit(it) }
            return
        }
        upstream.collect(ResumableStep(collector, caseIndex))
    }

    private companion object {
        const val CURRENT_SECTION = 12
    }
}
