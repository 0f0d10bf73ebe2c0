package app.calendar.ui

/**
 * yearMonth has the "yyyy-MM" form, e.g. "2024-03".
 */
data class CalendarMonth(
    val yearMonth: String,
    val title: String,
    val days: List<CalendarDay>
)
