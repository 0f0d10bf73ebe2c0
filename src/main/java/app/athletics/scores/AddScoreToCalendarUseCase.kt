package app.athletics.scores

import calendar.CalendarRepository

/** What a score row needs to put its game in the device calendar. */
class AddScoreToCalendarUseCase(
    val calendarRepository: CalendarRepository,
    val resourceProvider: AthleticsResourceProvider,
)
