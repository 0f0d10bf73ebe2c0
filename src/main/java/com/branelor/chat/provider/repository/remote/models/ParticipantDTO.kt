package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat participant as the chat service sends it; guardians are participants themselves and
 * wards name the students a guardian stands for.
 */
@Keep
data class ParticipantDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("participantType")
    val participantType: String? = null,
    @SerializedName("guardians")
    val guardians: List<ParticipantDTO>? = null,
    @SerializedName("wards")
    val wards: List<WardsDTO>? = null,
    @SerializedName("lastMessageReadAt")
    val lastMessageReadAt: Long? = null,
    @SerializedName("translateMessages")
    val translateMessages: Boolean? = null
)
