package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body that toggles whether messages are translated for this participant.
 */
@Keep
data class UpdateParticipantDTO(
    @SerializedName("translateMessages")
    val translateMessages: Boolean
)
