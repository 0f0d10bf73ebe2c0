package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The calendar dates response: a map keyed by the days that have events. */
@Keep
data class CalendarDatesResponse(
    @SerializedName("data") val datesMap: DatesMap? = null
) {
    @Keep
    data class DatesMap(
        @SerializedName("dates") val dates: Map<String, Any?>? = null
    )
}
