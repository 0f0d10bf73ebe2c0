package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with defaults, so any key may be missing from the payload.
 */
@Keep
data class FormResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("font_color")
    val fontColor: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("fields")
    val fields: List<FormFieldResponse>? = null,
    @SerializedName("intro_message_title")
    val introTitle: String? = null,
    @SerializedName("intro_message_description")
    val introDescription: String? = null,
    @SerializedName("conclusion_message_title")
    val conclusionTitle: String? = null,
    @SerializedName("conclusion_message_description")
    val conclusionDescription: String? = null
)
