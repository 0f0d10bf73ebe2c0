package app.calendar.ui

import app.calendar.model.DatesWithEvents
import app.result.Outcome
import calendar.CalendarEvent
import com.google.android.gms.internal.measurement.Q1_2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The dates-with-events use case's lookup for one epoch [day]: its key ("yyyy-MM-dd") when one of
 * the [events] starts on it in the event's own time zone, else no date.
 */
fun Q1_2.x(events: List<Any>, day: Int): Outcome<DatesWithEvents> {
    val date = LocalDate.ofEpochDay(day.toLong())
    val hasEvent = events.filterIsInstance<CalendarEvent>().any {
        val zone = runCatching { ZoneId.of(it.startTimeZone) }.getOrDefault(ZoneId.systemDefault())
        Instant.ofEpochMilli(it.startTime).atZone(zone).toLocalDate() == date
    }
    return Outcome.Success(DatesWithEvents(if (hasEvent) listOf(date.toString()) else emptyList()))
}
