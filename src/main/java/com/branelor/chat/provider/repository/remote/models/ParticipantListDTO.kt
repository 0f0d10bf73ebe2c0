package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The people who can be added to a chat: teachers and students, each student with its guardians. */
@Keep
data class ParticipantListDTO(
    @SerializedName("teachers")
    val teachers: List<ParticipantDTO>? = null,
    @SerializedName("students")
    val students: List<ParticipantDTO>? = null
)
