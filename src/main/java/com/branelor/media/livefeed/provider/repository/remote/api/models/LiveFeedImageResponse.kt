package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName as JsonKey

/**
 * Every field is nullable with a null default, so an image entry missing any JSON key still parses
 * instead of failing.
 */
@Keep
data class LiveFeedImageResponse(
    @JsonKey("id")
    val id: Long? = null,
    @JsonKey("url")
    val url: String? = null,
    @JsonKey("alt_text")
    val altText: String? = null,
    @JsonKey("height")
    val height: Int? = null,
    @JsonKey("width")
    val width: Int? = null
)
