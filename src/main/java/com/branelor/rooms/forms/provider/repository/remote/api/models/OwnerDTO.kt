package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep

import serialization.JsonName as JsonKey

/** The staff member who owns a room's form; any missing key yields null. */
@Keep
data class OwnerDTO(
    @JsonKey("arn") val arn: String? = null,
    @JsonKey("avatar") val avatar: String? = null,
    @JsonKey("email") val email: String? = null,
    @JsonKey("name") val name: String? = null,
)
