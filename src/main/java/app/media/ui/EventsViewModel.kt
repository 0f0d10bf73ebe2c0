package app.media.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RoomsDispatchersProvider
import app.calendar.ui.CalendarViewModel
import app.events.GetSchoolEventsUseCase
import app.result.ApiSuccess
import calendar.CalendarEvent
import com.google.android.gms.internal.measurement.Q1_2
import events.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import organizations.Organization

/** What the events screen shows: the events loaded so far, whether a load runs, whether it failed. */
data class EventsUiState(
    val events: List<Event> = emptyList(),
    val loading: Boolean = false,
    val failed: Boolean = false,
)

/**
 * The events screen: the school's events for the chosen filter (a list and the month calendar
 * marking the days that have events).
 */
class EventsViewModel(
    getDatesWithEventsUseCase: Q1_2,
    dispatchers: RoomsDispatchersProvider,
    private val getSchoolEventsUseCase: GetSchoolEventsUseCase,
) : CalendarViewModel(getDatesWithEventsUseCase, dispatchers) {

    /** Set to (false, false) once the app bar is scrolled fully out of view. */
    @JvmField val appBarState = MutableLiveData<Pair<Boolean, Boolean>>()

    val uiState = MutableLiveData(EventsUiState())

    /** Set only when a load brought a list. */
    val listState = MutableLiveData<EventsUiState>()

    /** Errors thrown while loading. */
    val exceptionHandler = MutableSharedFlow<Throwable>()

    /** Emits once a new list replaced the old one. */
    val eventFlow = MutableSharedFlow<Unit>()

    val selectedFilter = MutableLiveData<Any?>(null)

    val filterOptions = MutableLiveData<List<Any>>(emptyList())

    private val calendarEvents = MutableLiveData<List<CalendarEvent>>(emptyList())

    private var loadJob: Job? = null

    /** The order the Sort sheet chose (by start, soonest or latest first); null keeps the server's. */
    private var order: Comparator<Event>? = null

    private fun List<Event>.ordered() = order?.let { sortedWith(it) } ?: this

    init {
        refreshEvents()
    }

    /** Picks the filter (null: all events; an option's id is the year asked for) and loads again. */
    fun selectEvent(filter: Any?) {
        selectedFilter.value = filter
        refreshEvents()
    }

    /** Lists the events by their start, the latest first when [latestFirst]. */
    fun sortEvents(latestFirst: Boolean) {
        order = compareBy<Event> { it.startDateTime }.let { if (latestFirst) it.reversed() else it }
        listState.value?.let { listState.value = it.copy(events = it.events.ordered()) }
    }

    fun refreshEvents() {
        loadJob?.cancel()
        uiState.value = uiState.value?.copy(loading = true, failed = false)
        loadJob = viewModelScope.launch {
            try {
                val result = getSchoolEventsUseCase.fetchEvents((selectedFilter.value as? Organization)?.id, null, 1, PAGE_SIZE)
                if (result is ApiSuccess) {
                    val state = EventsUiState(events = result.data.events.ordered())
                    uiState.value = state
                    listState.value = state
                    calendarEvents.value = result.data.events.mapNotNull { it.toCalendarEvent() }
                    eventFlow.emit(Unit)
                } else {
                    uiState.value = uiState.value?.copy(loading = false, failed = true)
                    errorMessage.value = result.toString()
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                uiState.value = uiState.value?.copy(loading = false, failed = true)
                exceptionHandler.emit(e)
            }
        }
    }

    override fun currentRequestKey(): LiveData<*> = calendarEvents

    override fun setSearchText(text: String?) {
        searchTextLive.value = text
    }

    override fun retry() = refreshEvents()

    private fun Event.toCalendarEvent(): CalendarEvent? = startDateTime?.let {
        CalendarEvent(
            title = title,
            description = description,
            location = venue,
            allDay = allDay,
            startTime = it.toInstant().toEpochMilli(),
            startTimeZone = it.zone.id,
            endTime = endDateTime?.toInstant()?.toEpochMilli() ?: 0L,
            endTimeZone = endDateTime?.zone?.id.orEmpty(),
        )
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
