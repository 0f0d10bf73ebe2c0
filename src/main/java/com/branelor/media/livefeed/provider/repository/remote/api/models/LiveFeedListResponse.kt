package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.JsonName as JsonKey

/**
 * Both keys may be absent; a missing "live_feeds" array yields null, not an empty list.
 */
@Keep
data class LiveFeedListResponse(
    @JsonKey("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null,
    @JsonKey("meta")
    val meta: MetaResponse? = null
)
