package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.JsonName

/**
 * Both lists and meta may be absent; callers treat a null events list separately from an empty
 * one.
 */
@Keep
data class EventsListResponse(
    @JsonName("events") val events: List<EventDTO>? = null,
    @JsonName("meta") val meta: MetaResponse? = null
)
