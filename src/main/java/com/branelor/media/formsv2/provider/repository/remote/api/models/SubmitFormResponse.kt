package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

/** The server's answer to a submitted form. */
data class SubmitFormResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("message") val message: String? = null,
)
