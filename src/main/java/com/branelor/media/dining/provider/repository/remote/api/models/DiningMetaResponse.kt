package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.JsonName

/**
 * Adds the dining-specific queries and disclaimer to the shared meta fields.
 */
@Keep
data class DiningMetaResponse(
    @JsonName("queries") val queries: List<QueriesResponse>? = null,
    @JsonName("disclaimer") val disclaimer: DisclaimerResponse? = null,
) : MetaResponse()
