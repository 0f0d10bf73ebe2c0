package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps the preference under a "notification_preference" key, giving a nested JSON object.
 */
@Keep
data class NotificationPreferenceBodyDTO(
    @SerializedName("notification_preference")
    val notificationPreference: NotificationPreferenceDTO
)
