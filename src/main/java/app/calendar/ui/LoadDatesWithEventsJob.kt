package app.calendar.ui

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each list of events the current request delivers is checked day by day (epoch days) over [year];
 * every day's worker stores its dates in the pending jobs.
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
            for (day in first..last) {
                owner.viewModelScope.launch(owner.dispatchers.default) {
                    ChildSyncSuspend(owner, calendarEvents, day).invoke()
                }
            }
            owner.loadingStateLive.value = false
        }
    }
}
