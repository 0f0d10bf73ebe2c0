package com.branelor.rooms.notification.center.provider.respository.remote.api.models

import com.google.gson.annotations.SerializedName

/** A guardian's ward a notification center item is about; absent keys stay null. */
data class WardDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
)
