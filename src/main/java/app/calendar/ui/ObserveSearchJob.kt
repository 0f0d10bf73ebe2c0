package app.calendar.ui

import androidx.lifecycle.asFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A search text is a day key ("yyyy-MM-dd"); the pager, which holds the months of one year, is moved
 * to that day's month. An empty text moves nothing.
 */
class ObserveSearchJob(
    private val owner: CalendarViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        owner.searchText.asFlow().collect { text ->
            val month = text?.split("-")?.getOrNull(1)?.toIntOrNull()
            if (month != null && month in 1..12) {
                owner.scrollToPositionLive.value = month - 1
            }
        }
    }
}
