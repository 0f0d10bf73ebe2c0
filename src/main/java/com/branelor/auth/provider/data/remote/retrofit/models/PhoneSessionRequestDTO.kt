package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The phone sign-in's body (auth/phone_session): the number with its country code, and the code
 * sent to it by SMS; without a code (auth/phone_session/resend_code) it asks for one.
 */
@Keep
data class PhoneSessionRequestDTO(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String? = null
)

/** One country the phone sign-in's country code selector lists (GET countries.json). */
@Keep
data class CountryDTO(
    @SerializedName("name")
    val name: String,
    @SerializedName("dial_code")
    val dialCode: String
)
