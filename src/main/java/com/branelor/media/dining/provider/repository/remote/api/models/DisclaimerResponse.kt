package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Both texts are optional, so callers must handle either one being null.
 */
@Keep
data class DisclaimerResponse(
    @JsonName("fda_statement") val fdaStatement: String? = null,
    @JsonName("mobile_link_text") val mobileLinkText: String? = null,
)
