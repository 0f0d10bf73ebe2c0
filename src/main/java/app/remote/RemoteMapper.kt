package app.remote

import app.flow.AppDatabase
import com.branelor.media.events.provider.repository.remote.api.models.EventDTO
import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse
import events.Event
import events.EventsList
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Maps one api's responses ([kind]); [database] is the merged helper the mapping uses. */
class RemoteMapper(val database: AppDatabase, val kind: Int) {

    /**
     * The events mapper (kind 4): a page of events with the page count of the meta's last link.
     * Missing texts become empty; a start or end the server left out (or sent unreadable) stays null.
     */
    fun toEventsList(response: EventsListResponse): EventsList =
        EventsList(
            AppDatabase.getLastPageNumber(response.meta),
            response.events.orEmpty().map { it.toEvent() }
        )

    private fun EventDTO.toEvent() = Event(
        id ?: 0L,
        title.orEmpty(),
        venue.orEmpty(),
        description.orEmpty(),
        allDay ?: false,
        latitude.orEmpty(),
        longitude.orEmpty(),
        parseDateTime(startAt),
        parseDateTime(endAt)
    )

    // "2026-12-18T18:00:00-06:00" keeps its offset; a date alone ("2026-12-18") is that day's start in UTC.
    private fun parseDateTime(text: String?): ZonedDateTime? {
        if (text.isNullOrBlank()) return null
        return runCatching { ZonedDateTime.parse(text) }.getOrNull()
            ?: runCatching { LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC) }.getOrNull()
    }
}
