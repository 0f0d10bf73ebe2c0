package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Every field is nullable with a null default; latitude and longitude arrive as strings and
 * callers must parse them.
 */
@Keep
data class EventDTO(
    @JsonName("id") val id: Long? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("venue") val venue: String? = null,
    @JsonName("description") val description: String? = null,
    @JsonName("all_day") val allDay: Boolean? = null,
    @JsonName("start_at") val startAt: String? = null,
    @JsonName("end_at") val endAt: String? = null,
    @JsonName("latitude") val latitude: String? = null,
    @JsonName("longitude") val longitude: String? = null,
)
