package models

/** An event type the calendar can be narrowed to; its id goes in the dates request's types list. */
data class CalendarFilter(val id: Int)
