package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName as JsonKey

/**
 * All fields default to null, so a feed entry missing a key parses anyway and callers must handle
 * null for each field.
 */
@Keep
data class LiveFeedResponse(
    @JsonKey("id")
    val id: Long? = null,
    @JsonKey("status")
    val status: String? = null,
    @JsonKey("author")
    val author: String? = null,
    @JsonKey("time_ago")
    val timeAgo: String? = null,
    @JsonKey("avatar")
    val avatar: String? = null,
    @JsonKey("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null
)
