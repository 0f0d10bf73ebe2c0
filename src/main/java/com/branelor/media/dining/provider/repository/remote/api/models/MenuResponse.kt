package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Unlike the other fields, id defaults to 0 rather than null. All fields are var and can change
 * after construction.
 */
@Keep
data class MenuResponse(
    @JsonName("id") var id: Long? = 0,
    @JsonName("name") var name: String? = null,
    @JsonName("breakfast") var breakfast: String? = null,
    @JsonName("lunch") var lunch: String? = null,
    @JsonName("dinner") var dinner: String? = null,
)
