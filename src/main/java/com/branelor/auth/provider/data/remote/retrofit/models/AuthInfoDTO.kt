package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The OAuth token response of a sign-in or a refresh. */
@Keep
data class AuthInfoDTO(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Long? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null
)
