package model

/** A time zone by its id, e.g. "America/Chicago". */
data class TimeZoneItem(val id: String)
