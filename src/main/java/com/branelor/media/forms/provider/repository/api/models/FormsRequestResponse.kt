package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The form arrives wrapped under a form key; it is null if that key is missing.
 */
@Keep
data class FormsRequestResponse(
    @SerializedName("form")
    val form: FormResponse? = null
)
