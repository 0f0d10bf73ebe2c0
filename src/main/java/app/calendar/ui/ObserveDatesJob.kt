package app.calendar.ui

import androidx.lifecycle.asFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Keeps the days with events in step with the per-day results stored in the pending jobs. */
class ObserveDatesJob(
    private val owner: CalendarViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        owner.pendingJobs.asFlow().collectLatest { MapValuesFlattenSuspend(owner).invoke(it) }
    }
}
