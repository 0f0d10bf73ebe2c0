package calendar

/** Free/busy state of an added event; the order follows CalendarContract.Events.AVAILABILITY_* (0..2). */
enum class Availability { BUSY, FREE, TENTATIVE }
