package calendar

/**
 * An endTime of 0 and an empty endTimeZone are the defaults when no end is given.
 */
data class CalendarEvent(
  val title: String,
  val description: String = "",
  val location: String,
  val allDay: Boolean = false,
  val startTime: Long,
  val startTimeZone: String,
  val endTime: Long = 0L,
  val endTimeZone: String = "",
  val accessLevel: AccessLevel = AccessLevel.PRIVATE,
  val availability: Availability = Availability.BUSY,
)
