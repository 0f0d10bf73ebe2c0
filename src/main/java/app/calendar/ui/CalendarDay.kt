package app.calendar.ui

/**
 * An empty yearMonthDay marks a padding cell before the first day.
 */
data class CalendarDay(
    val yearMonthDay: String,
    val text: String
)
