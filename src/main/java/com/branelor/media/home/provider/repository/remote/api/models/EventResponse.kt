package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only allDay defaults to false when constructed in code; startAt and endAt stay as raw strings.
 */
@Keep
data class EventResponse(
    @field:SerializedName("id")
    val id: Long? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("venue")
    val venue: String? = null,

    @field:SerializedName("all_day")
    val allDay: Boolean? = false,

    @field:SerializedName("start_at")
    val startAt: String? = null,

    @field:SerializedName("end_at")
    val endAt: String? = null,

    @field:SerializedName("custom_section_id")
    val customSectionId: Long? = null
)
