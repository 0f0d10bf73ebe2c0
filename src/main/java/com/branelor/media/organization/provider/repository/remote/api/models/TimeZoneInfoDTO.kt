package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson payload; the identifier stays null when the "canonical_identifier" key is absent.
 */
data class TimeZoneInfoDTO(
    @SerializedName("canonical_identifier")
    val canonicalIdentifier: String? = null
)
