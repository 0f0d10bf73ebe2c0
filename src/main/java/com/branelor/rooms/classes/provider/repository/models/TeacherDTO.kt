package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each multi-word field reads both camelCase and snake_case keys via Gson alternates. Every
 * property is a nullable String, including classCount, so missing keys give null.
 */
@Keep
data class TeacherDTO(
    @SerializedName("avatarUrl", alternate = ["avatar_url"])
    val avatarUrl: String?,
    @SerializedName("classCount", alternate = ["class_count"])
    val classCount: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("entityType", alternate = ["entity_type"])
    val entityType: String?,
    @SerializedName("firstName", alternate = ["first_name"])
    val firstName: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lastName", alternate = ["last_name"])
    val lastName: String?
)
