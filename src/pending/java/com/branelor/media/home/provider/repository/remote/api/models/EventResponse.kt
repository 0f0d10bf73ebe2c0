package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

/**
 * Only allDay defaults to false when constructed in code; startAt and endAt stay as raw strings.
 */
@Keep
data class EventResponse(
    @field:b_2("id")
    val id: Long? = null,

    @field:b_2("title")
    val title: String? = null,

    @field:b_2("venue")
    val venue: String? = null,

    @field:b_2("all_day")
    val allDay: Boolean? = false,

    @field:b_2("start_at")
    val startAt: String? = null,

    @field:b_2("end_at")
    val endAt: String? = null,

    @field:b_2("custom_section_id")
    val customSectionId: Long? = null
)
