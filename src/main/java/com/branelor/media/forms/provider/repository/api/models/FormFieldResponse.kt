package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson fills by reflection.
 */
@Keep
data class FormFieldResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("field_type")
    val fieldType: FormFieldTypes? = null,
    @SerializedName("is_required")
    val isRequired: Boolean = false,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("items")
    val items: List<FormItemResponse>? = null
)
