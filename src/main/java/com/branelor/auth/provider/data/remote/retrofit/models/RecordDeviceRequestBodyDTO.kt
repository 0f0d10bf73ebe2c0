package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body for device registration; clientId is sent as a JSON number.
 */
@Keep
data class RecordDeviceRequestBodyDTO(
    @SerializedName("device_token")
    val token: String,
    @SerializedName("client_id")
    val clientId: Int,
    @SerializedName("notification_provider")
    val notificationProvider: String
) {
    /**
     * Declared in the body, so it is still serialized but left out of equals, copy and toString.
     */
    @SerializedName("application")
    val application: String = "school_app_android"
}
