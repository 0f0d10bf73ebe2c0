package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks for a new passwordless sign-in code for [email]. */
@Keep
data class ResendCodeRequestDTO(
    @SerializedName("email")
    val email: String
)
