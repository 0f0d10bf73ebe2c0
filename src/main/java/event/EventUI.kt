package event

import java.time.ZonedDateTime

/**
 * expanded is the only mutable field; startDateTime and endDateTime may be null even when the
 * string dates are set.
 */
data class EventUI(
    val id: Long,
    val title: String,
    val venue: String,
    val description: String,
    val all_day: Boolean,
    val latitude: String,
    val longitude: String,
    var expanded: Boolean = false,
    val startDate: String,
    val endDate: String,
    val timeInterval: String,
    val customSectionId: Long = 0L,
    val startDateTime: ZonedDateTime?,
    val endDateTime: ZonedDateTime?
)
