/*
 * Request body that lists the stream items one student has seen.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarkStreamsSeenRequestDTO(
    @SerializedName("student_id") val studentId: String,
    @SerializedName("stream_ids") val streamIds: List<String>
)
