package com.branelor.pbis.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads either the camelCase or the snake_case key for most fields, but email and balance
 * only by one key. Everything is nullable because absent keys stay null.
 */
@Keep
data class StudentDTO(
    @SerializedName(value = "firstName", alternate = ["first_name"]) val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"]) val lastName: String? = null,
    @SerializedName(value = "email") val email: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"]) val avatarUrl: String? = null,
    @SerializedName(value = "userId", alternate = ["user_id"]) val userId: String? = null,
    @SerializedName(value = "balance") val balance: Int? = null,
)
