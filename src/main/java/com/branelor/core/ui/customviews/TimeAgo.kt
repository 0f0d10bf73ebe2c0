package com.branelor.core.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import api.Navigation.dateFormats as prepareDateFormatting
import logging.Logger
import app.login.dialogs.AppUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shows a date string set as text as how long ago that date was.
 *
 * Set the {@code app:prefer_relative} attribute in XML to switch to the alternative set of formats.
 */
@SuppressLint("ResourceType")
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * False until a prefer_relative attribute is read; chooses the alternative text for each age
     * band below.
     */
    private var preferRelative = false

    init {
        if (attrs != null) {
            // TEXT_ATTRS must stay in the order the indexes below assume: text at 0,
            // prefer_relative at 1.
            val a = context.obtainStyledAttributes(attrs, TEXT_ATTRS)
            preferRelative = a.getBoolean(1, false)
            a.recycle()
        }
    }

    /**
     * Any text set on this view, including from XML or data binding, goes through here, so blank,
     * unparsable or "null" input must fall back to the raw string.
     */
    override fun setText(date: CharSequence?, type: TextView.BufferType?) {
        var newText = ""
        try {
            val value =
                if (date.toString().isNotBlank() && date.toString() != "null") date.toString() else null
            value?.let {
                AppUtils.parseUtcDate(it)?.let { dateObj ->
                    val now = Date().time
                    // A future date gives a negative diff; every band then misses and the text
                    // falls through to last_minute.
                    val diff = now - dateObj.time
                    // Truncated values, e.g. 36 hours gives 1 day and 36 hours; the branches are
                    // checked from the largest unit down.
                    val diffInDays = TimeUnit.MILLISECONDS.toDays(diff)
                    val diffInHours = TimeUnit.MILLISECONDS.toHours(diff)
                    val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                    val calendar = Calendar.getInstance()
                    // The calendar uses the device time zone, so the hour and minute shown for
                    // yesterday are local.
                    calendar.timeInMillis = dateObj.time
                    // show the date and time when over a year old
                    if (diffInDays >= 365 && newText.isNullOrBlank()) {
                        // Exactly 365 days is treated as a year old.
                        val absoluteDate = AppUtils.formatIsoDate(it, forDisplay = true, isUtc = true)
                        // Called before the absolute text is built, so the formatting it prepares
                        // applies to the fallback below.
                        prepareDateFormatting()
                        newText = "$absoluteDate at ${AppUtils.convertIsoToLocal(it)}".takeUnless { preferRelative }
                            ?: AppUtils.formatIsoDateOptional(it, 3, false)
                    } else if (diffInDays in 2..364 && newText.isNullOrBlank()) {
                        // dates over 2 days old but less than a year old
                        val dayOfWeek = AppUtils.formatDateTimeAt(it).takeUnless { preferRelative }
                        // With preferRelative set, takeUnless yields null and the alternative
                        // format with 3 is used.
                        newText =
                            dayOfWeek ?: AppUtils.formatIsoDateOptional(it, 3, false)
                    } else if (diffInDays == 1L && newText.isNullOrBlank()) {
                        // show the time for dates over one day old but less than 2 days old
                        val todaysTime = context.getString(
                            R.string.todays_time,
                            (calendar.get(Calendar.HOUR) + 11) % 12 + 1,
                            calendar.get(Calendar.MINUTE),
                            if (calendar.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM"
                        ).takeUnless { preferRelative }
                        // The todays_time string receives the 12-hour hour (12 for 0) with its
                        // AM/PM marker.
                        newText = todaysTime ?: context.getString(R.string.one_day_ago)
                    } else if (diffInHours >= 1 && newText.isNullOrBlank()) {
                        // show hours ago for dates over an hour old but less than 1 day old
                        newText = context.getString(
                            R.string.hour_ago.takeUnless { preferRelative } ?: R.string.hours_ago_relative,
                            diffInHours
                        )
                    } else if (diffInMinutes in 2..59 && newText.isNullOrBlank()) {
                        // show minutes ago for dates over a minute old an under 1 hour old
                        newText = context.getString(
                            R.string.minute_ago.takeUnless { preferRelative } ?: R.string.minutes_ago_relative,
                            diffInMinutes
                        )
                    } else if (newText.isNullOrBlank()){
                        // Reached for diffs under 2 minutes and for dates in the future.
                        newText = context.getString(R.string.last_minute)
                    }
                }
            }
        } catch (e: ParseException) {
            // printStackTrace returns Unit, so this logs the text of Unit while the trace goes to
            // standard error.
            Logger.log(e.printStackTrace().toString())
        }
        // Falls back to the raw input whenever no band produced text, e.g. when parsing returns
        // null.
        super.setText(if (newText.isNullOrBlank()) date.toString() else newText, type)
    }

    companion object {
        /**
         * Only index 1 is read; index 0 is kept so prefer_relative stays at position 1.
         */
        private val TEXT_ATTRS = intArrayOf(
            android.R.attr.text,  //0
            R.attr.prefer_relative //1
        )
    }
}
