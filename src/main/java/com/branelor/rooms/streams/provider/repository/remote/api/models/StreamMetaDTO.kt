/*
 * Totals for a paged stream list; each count is null when the server omits it.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamMetaDTO(
    @SerializedName("totalPages") val totalPages: Long? = null,
    @SerializedName("totalItems") val totalItems: Long? = null
)
