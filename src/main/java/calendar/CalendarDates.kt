package calendar

/** The days of a calendar section that have events, as the server keys them (e.g. "2024-05-01"). */
data class CalendarDates(val dates: List<String>)
