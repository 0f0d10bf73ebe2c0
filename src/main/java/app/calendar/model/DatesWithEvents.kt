package app.calendar.model

/** The day keys ("yyyy-MM-dd") that have at least one calendar event. */
data class DatesWithEvents(
    val dates: List<String>
)
