package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One named feature flag of a subscription; entries with a blank name are skipped by the mapper.
 */
@Keep
data class SubscriptionFlagDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("enabled")
    val isEnabled: Boolean? = null
)
