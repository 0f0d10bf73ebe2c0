package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Every field is nullable with a null default, so a response missing any key still builds.
 */
@Keep
data class LiveFeedImageResponseDTO(
    @JsonName("id") val id: Long? = null,
    @JsonName("url") val url: String? = null,
    @JsonName("alt_text") val altText: String? = null,
    @JsonName("height") val height: Int? = null,
    @JsonName("width") val width: Int? = null,
)
