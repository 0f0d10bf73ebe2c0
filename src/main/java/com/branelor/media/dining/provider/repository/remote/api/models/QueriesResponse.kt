package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Every field defaults to null, so a payload missing any key still deserializes.
 */
@Keep
data class QueriesResponse(
    @JsonName("id") val id:Int? = null,
    @JsonName("name") val name:String? = null,
    @JsonName("position") val position:Int? = null
)
