package com.branelor.rooms.info.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field accepts the snake_case key or its camelCase alternate, so either response style
 * parses. Gson sets a field from whichever key it meets, and if both appear the later one wins.
 * Every field is nullable, since missing keys stay null, including the notification list.
 */
@Keep
data class RoomsInfoDTO(
    @SerializedName("archived_at", alternate = ["archivedAt"])
    val archivedAt: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("avatar_url", alternate = ["avatarUrl"])
    val avatarUrl: String?,
    @SerializedName("client_id", alternate = ["clientId"])
    val clientId: String?,
    @SerializedName("created_at", alternate = ["createdAt"])
    val createdAt: String?,
    @SerializedName("district_id", alternate = ["districtId"])
    val districtId: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("entity_type", alternate = ["entityType"])
    val entityType: String?,
    @SerializedName("first_name", alternate = ["firstName"])
    val firstName: String?,
    @SerializedName("last_name", alternate = ["lastName"])
    val lastName: String?,
    @SerializedName("updated_at", alternate = ["updatedAt"])
    val updatedAt: String?,
    @SerializedName("user_id", alternate = ["userId"])
    val userId: String?,
    @SerializedName("time_zone", alternate = ["timeZone"])
    val timeZone: String?,
    @SerializedName("notification_preferences", alternate = ["notificationPreferences"])
    val notificationPreferences: List<NotificationServiceDTO>?,
    @SerializedName("phone_number", alternate = ["phoneNumber"])
    val phoneNumber: String?
)
