/*
 * Describes the staff member who posted a stream item. The name comes split into first and last,
 * and absent keys stay null.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostedByDTO(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("staffId") val staffId: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null
)
