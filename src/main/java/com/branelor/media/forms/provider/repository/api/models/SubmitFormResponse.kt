package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import serialization.JsonName

/**
 * A response without a "success" field decodes as not successful.
 */
@Keep
data class SubmitFormResponse(
    @JsonName("success")
    val isSuccess: Boolean = false
)
