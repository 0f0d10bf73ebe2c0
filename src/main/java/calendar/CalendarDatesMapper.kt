package calendar

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse

/** Keeps the keys of a dates response's map, in map order; a missing map gives no dates. */
class CalendarDatesMapper {
    fun map(response: CalendarDatesResponse): CalendarDates =
        CalendarDates(response.datesMap?.dates?.keys?.toList() ?: emptyList())
}
