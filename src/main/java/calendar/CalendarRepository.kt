/*
 * Hands an event to whatever app answers the calendar insert intent, filling the intent's extras
 * from the event. It then reports whether an app was started, none was found, or the start failed.
 * The user confirms or edits the event in that app, so the call returns as soon as it is launched.
 */
package calendar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

/** Adds events through the device's calendar app (its insert screen), so no calendar permission is needed. */
class CalendarRepository(private val context: Context) {

    fun addEvent(event: CalendarEvent): CalendarResult {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // Activity, such as the application context.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startTime)
            .putExtra(CalendarContract.Events.EVENT_TIMEZONE, event.startTimeZone)
            .putExtra(CalendarContract.Events.ACCESS_LEVEL, event.accessLevel.ordinal)
            .putExtra(CalendarContract.Events.AVAILABILITY, event.availability.ordinal)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An end of 0 means none was given; the calendar app then picks its default length.
        if (event.endTime != 0L) {
            // The end time zone is sent only with an end time, so both are absent together.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTime)
            intent.putExtra(CalendarContract.Events.EVENT_END_TIMEZONE, event.endTimeZone)
        }
        return try {
            context.startActivity(intent)
            CalendarResult.Success
        } catch (e: ActivityNotFoundException) {
            CalendarResult.Unavailable
        } catch (e: RuntimeException) {
            CalendarResult.Failure
        }
    }
}
