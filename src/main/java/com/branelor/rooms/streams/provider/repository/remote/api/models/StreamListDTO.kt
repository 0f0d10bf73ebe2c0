package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a class stream; pages are addressed by the tokens, not by number. */
@Keep
data class StreamListDTO(
    @SerializedName("streams") val streamList: List<StreamDTO>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null,
    @SerializedName("previousPageToken") val previousPageToken: String? = null,
    @SerializedName("meta") val meta: StreamMetaDTO? = null
)
