package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobileSettingsDTO(
    @SerializedName("rooms_enabled")
    val roomsEnabled: Boolean? = false,
    @SerializedName("media_enabled")
    val mediaEnabled: Boolean? = false,
    @SerializedName("flagged_messages")
    val flaggedMessages: Boolean? = false,
    @SerializedName("flagged_messages_for_roles")
    val flaggedMessagesRole: FlaggedMessagesRolesDTO? = null,
    @SerializedName("chat_max_participants")
    val chatMaxParticipants: Int? = null,
    @SerializedName("enabled_behavior")
    val enabledBehavior: Boolean? = false,
    @SerializedName("forms_enabled")
    val formsEnabled: Boolean? = false
)
