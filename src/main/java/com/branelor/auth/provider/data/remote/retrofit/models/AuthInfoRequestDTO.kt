package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Request bodies that return an [AuthInfoDTO]: the OAuth token grants and the passwordless sign-in. */
sealed class AuthInfoRequestDTO {

    sealed class Token(
        @SerializedName("grant_type")
        val grantType: String
    ) : AuthInfoRequestDTO() {

        @Keep
        data class Refresh(
            @SerializedName("refresh_token")
            val refreshToken: String
        ) : Token("refresh_token")

        @Keep
        data class Password(
            @SerializedName("username")
            val username: String,
            @SerializedName("password")
            val password: String
        ) : Token("password")
    }

    sealed class AuthorizationCode : AuthInfoRequestDTO() {

        /** The email the code was sent to and the code the user typed. */
        @Keep
        data class Request(
            @SerializedName("email")
            val email: String,
            @SerializedName("code")
            val code: String
        ) : AuthorizationCode()
    }
}
