package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The current terms of use; [content] is the HTML text shown to the user. */
@Keep
data class TermsOfUseDTO(
    @SerializedName("content")
    val content: String? = null
)
