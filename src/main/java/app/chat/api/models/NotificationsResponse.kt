/*
 * Gson models for a notifications page: its items and paging meta.
 */
package app.chat.api.models

import com.branelor.api.models.PagingMeta
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves either field null when the JSON omits it.
 */
data class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationDTO>?,
    @SerializedName("meta")
    val meta: PagingMeta?,
)

/**
 * Month and day arrive as unparsed strings.
 */
data class NotificationDTO(
    @SerializedName("message")
    val message: String?,
    @SerializedName("month")
    val month: String?,
    @SerializedName("day")
    val day: String?,
)
