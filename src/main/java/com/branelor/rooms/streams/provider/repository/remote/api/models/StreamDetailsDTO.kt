package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One stream item with the names of its class and, for a parent, of the ward it was sent for. */
@Keep
data class StreamDetailsDTO(
    @SerializedName("stream") val stream: StreamDTO? = null,
    @SerializedName("className") val className: String? = null,
    @SerializedName("wardName") val wardName: String? = null
)
