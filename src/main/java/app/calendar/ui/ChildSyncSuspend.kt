package app.calendar.ui

import androidx.lifecycle.asFlow
import app.calendar.model.DatesWithEvents
import app.result.Outcome.Success
import app.result.isSuccessful
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the dates with events for [day], stores them in the pending jobs and
 * then keeps the selected days in sync with the pending jobs.
 */
class ChildSyncSuspend(
    private val owner: CalendarViewModel,
    private val calendarEvents: List<Any>,
    private val day: Int
) {
    suspend operator fun invoke() {
        // Each day is loaded independently, so one failing day does not stop the others.
        val result = owner.datesWithEventsUseCase.x(calendarEvents, day)
        if (result.isSuccessful()) {
            val pendingJobs = owner.pendingJobs.value
            // The shared map is changed in place and then re-posted, so observers see the updated
            // content.
            pendingJobs?.put(day, ((result as Success<*>).data as DatesWithEvents).dates)
            owner.pendingJobs.postValue(pendingJobs)
            // collectLatest does not return while the flow is active, so this worker keeps
            // re-flattening until its scope is cancelled.
            owner.pendingJobs.asFlow().collectLatest { MapValuesFlattenSuspend(owner).invoke(it) }
        } else {
            // a failed load leaves an empty list for the day
            val pendingJobs = owner.pendingJobs.value
            // A failed day still gets an entry, so the map holds a key for every day in the range.
            pendingJobs?.put(day, emptyList<String>())
            owner.pendingJobs.postValue(pendingJobs)
        }
    }
}
