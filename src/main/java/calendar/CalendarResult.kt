package calendar

/** Outcome of handing an event to the device calendar; Unavailable when no calendar app takes it. */
enum class CalendarResult { Success, Failure, Unavailable }
