package app.calendar.ui

import androidx.lifecycle.asFlow
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each list of events the current request delivers is checked day by day (epoch days) over [year];
 * every day's worker stores its dates in the pending jobs. The workers run on this job's (main)
 * dispatcher and are cancelled when a newer list arrives, so an older list's worker cannot overwrite
 * a day after the newer one stored it.
 */
class LoadDatesWithEventsJob(
    private val owner: CalendarViewModel,
    private val year: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val first = LocalDate.of(year, 1, 1).toEpochDay().toInt()
        val last = LocalDate.of(year, 12, 31).toEpochDay().toInt()
        owner.loadingStateLive.value = true
        owner.currentRequestKey().asFlow().collectLatest { events ->
            val calendarEvents = (events as? List<*>)?.filterNotNull().orEmpty()
            coroutineScope {
                for (day in first..last) {
                    launch { ChildSyncSuspend(owner, calendarEvents, day).invoke() }
                }
                owner.loadingStateLive.value = false
            }
        }
    }
}
