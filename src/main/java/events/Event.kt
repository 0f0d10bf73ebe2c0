package events

import java.time.ZonedDateTime

/**
 * Start and end times are nullable, so callers must handle events with no scheduled time;
 * coordinates are kept as strings.
 */
data class Event(
    val id: Long,
    val title : String,
    val venue: String,
    val description: String,
    val allDay: Boolean,
    val latitude: String,
    val longitude: String,
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?
)
