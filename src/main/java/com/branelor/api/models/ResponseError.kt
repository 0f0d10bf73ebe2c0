package com.branelor.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable and none has a default. Each field is read from its JSON key.
 */
@Keep
data class ResponseError(
    @SerializedName("error")
    val error: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
