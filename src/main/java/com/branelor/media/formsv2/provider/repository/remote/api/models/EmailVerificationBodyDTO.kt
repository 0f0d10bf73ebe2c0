package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

/** Body of the request that mails an e-signature verification code for a form. */
data class EmailVerificationBodyDTO(
    @SerializedName("data") val data: EmailVerificationBodyDataDTO,
)

data class EmailVerificationBodyDataDTO(
    @SerializedName("attributes") val attributes: EmailVerificationBodyAttributesDTO,
    @SerializedName("type") val type: String = "email_verifications",
)

data class EmailVerificationBodyAttributesDTO(
    @SerializedName("email") val email: String,
    @SerializedName("survey_id") val formId: String,
)
