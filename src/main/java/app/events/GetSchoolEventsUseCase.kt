package app.events

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import editor.ImageEditorHost
import events.Event
import events.EventsList
import schools.GetCurrentSchoolUseCase as CurrentSchoolUseCase
import app.school.SchoolListSource
import android.support.v4.media.session.ApiResultConverter
import com.google.android.gms.internal.measurement.EventsDataSource

/**
 * Turns the raw events page into an EventsList whose event start and end times are placed in the
 * current school's time zone.
 */
class GetSchoolEventsUseCase(
    private val getCurrentSchoolUseCase: CurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolListSource,
    private val eventsRepository: ImageEditorHost
) {

    suspend fun fetchEvents(
        year: Long?,
        typePeriod: String?,
        currentPage: Int,
        perPage: Int,
    ): ApiResult<EventsList> {

        // The section id from the schools source, not the current school, picks which events are
        // fetched.
        val id = getCurrentSectionUseCase.fetchSchools().id

        return when (
            val result = (eventsRepository.delegate as EventsDataSource)
                .getEvents(
                    id,
                    year,
                    typePeriod,
                    currentPage,
                    perPage
                )
        ) {
            is ApiFailure -> ApiResultConverter.convert(result)

            is ApiSuccess -> {
                // Read only on success, so a failed fetch never asks for the current school.
                val currentTimeZone = getCurrentSchoolUseCase().timeZone

                ApiResultConverter.convert(
                    ApiSuccess(
                        result.value.let { eventsList ->
                            EventsList(
                                eventsList.totalPages,
                                eventsList.events.map {
                                    // Strip HTML comments from the description
                                    val regex = Regex("<!--.*?-->")
                                    // The pattern is non-greedy, so "a<!--x-->b<!--y-->c" becomes
                                    // "abc" instead of losing "b". Without DOT_MATCHES_ALL, a
                                    // comment that spans a line break is left in.
                                    val description = it.description.replace(regex, "")
                                    // withZoneSameLocal keeps the wall-clock time and only swaps
                                    // the zone: 10:00 UTC becomes 10:00 in the school zone, not
                                    // the converted instant. A null start or end stays null.
                                    Event(
                                        it.id,
                                        it.title,
                                        it.venue,
                                        description,
                                        it.allDay,
                                        it.latitude,
                                        it.longitude,
                                        it.startDateTime?.withZoneSameLocal(currentTimeZone),
                                        it.endDateTime?.withZoneSameLocal(currentTimeZone)
                                    )
                                }
                            )
                        }
                    )
                )
            }
        }
    }
}
