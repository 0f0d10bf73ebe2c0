package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

/** Body of the request that checks the mailed verification code. */
data class OTPVerificationBodyDTO(
    @SerializedName("data") val data: OTPVerificationBodyDataDTO,
)

data class OTPVerificationBodyDataDTO(
    @SerializedName("attributes") val attributes: OTPVerificationBodyAttributesDTO,
    @SerializedName("type") val type: String = "otp_verifications",
)

data class OTPVerificationBodyAttributesDTO(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
)

/** Whether the verification code was accepted. */
data class OTPVerificationResponseDTO(
    @SerializedName("success") val success: Boolean? = null,
)
