package calendar

/** Visibility of an added event; the order follows CalendarContract.Events.ACCESS_* (0..3). */
enum class AccessLevel { DEFAULT, CONFIDENTIAL, PRIVATE, PUBLIC }
