package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.rooms.classes.provider.repository.models.SettingsDTO

import serialization.JsonName as JsonKey

/**
 * Keys here are camelCase. Any missing key, including nested settings and owner, yields null. A
 * null roomClassesIds differs from an empty list.
 */
@Keep
data class AttributesDTO(
    @JsonKey("name") val name: String? = null,
    @JsonKey("status") val status: String? = null,
    @JsonKey("url") val url: String? = null,
    @JsonKey("description") val description: String? = null,
    @JsonKey("settings") val settings: SettingsDTO? = null,
    @JsonKey("closeDate") val closeDate: String? = null,
    @JsonKey("createdAt") val createdAt: String? = null,
    @JsonKey("publishDate") val publishDate: String? = null,
    @JsonKey("mimeGroup") val mimeGroup: String? = null,
    @JsonKey("mimeType") val mimeType: String? = null,
    @JsonKey("owner") val owner: OwnerDTO? = null,
    @JsonKey("roomClassesIds") val roomClassesIds: List<String>? = null,
    @JsonKey("formId") val formId: String? = null,
)
