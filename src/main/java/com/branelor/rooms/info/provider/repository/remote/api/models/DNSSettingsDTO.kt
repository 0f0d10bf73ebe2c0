package com.branelor.rooms.info.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DNSSettingsDTO (
    @SerializedName("badgesHttpsUrl")
    val badgesHttpsUrl: String?,
    @SerializedName("badgesWssUrl")
    val badgesWssUrl: String?,
    @SerializedName("chatBaseUrl")
    val chatBaseUrl: String?,
    @SerializedName("lmsChatWebsocketsUrl")
    val lmsChatWebsocketsUrl: String?,
    @SerializedName("graphqlWebsocketsUrl")
    val graphqlWebsocketsUrl: String?,
)
