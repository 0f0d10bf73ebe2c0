package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import li.b_2

/**
 * Body that toggles whether messages are translated for this participant.
 */
@Keep
data class UpdateParticipantDTO(
    @b_2("translateMessages")
    val translateMessages: Boolean
)
