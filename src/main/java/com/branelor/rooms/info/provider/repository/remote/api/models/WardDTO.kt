package com.branelor.rooms.info.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" is read into internalId. Defaults let Kotlin build an empty instance, but Gson
 * may skip constructors, so absent keys still end up null.
 */
@Keep
data class WardDTO(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("id")
    val internalId: Int? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
)
