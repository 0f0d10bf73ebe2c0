package com.branelor.rooms.info.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable because Gson leaves a missing key as null, so enabled can be null rather
 * than false.
 */
@Keep
data class NotificationServiceDTO (
    @SerializedName("service")
    val service: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("enabled")
    val enabled: Boolean?
)
