package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * These types are non-null, but Gson does not enforce that, so parsed values could still be null.
 */
@Keep
data class NotificationPreferenceDTO(
    @SerializedName("service")
    val service: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("enabled")
    val enabled: Boolean
)
