package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field may be null, whether the key is absent or explicitly null; settings can be null or
 * empty.
 */
@Keep
data class SubscriptionDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("mobile_enabled")
    val mobileEnabled: Boolean? = null,
    @SerializedName("settings")
    val settings: List<SubscriptionFlagDTO>? = null
)
