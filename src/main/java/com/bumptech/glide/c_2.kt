package com.bumptech.glide

import com.datadog.android.rum.model.ActionEvent
import com.google.gson.JsonObject
import java.time.OffsetDateTime

/**
 * The app's small null and emptiness checks, kept under the name the shrinker gave them.
 */
object c_2 {
    // Zero when absent
    @JvmStatic
    fun z(value: Int?): Int = value ?: 0

    @JvmStatic
    fun A(value: Long?): Long = value ?: 0L

    // A count held as text, 0 when absent or not a number
    @JvmStatic
    fun I(value: String?): Int = value?.toIntOrNull() ?: 0

    @JvmStatic
    fun p(value: Int): Boolean = value == 0

    @JvmStatic
    fun q(value: Int?): Boolean = value != null && value > 0

    // True for a string with content
    @JvmStatic
    fun r(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun s(value: Collection<*>?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun t(value: Collection<*>?): Boolean = value.isNullOrEmpty()

    // Epoch milliseconds of an ISO-8601 timestamp with zone, null when absent or unreadable
    @JvmStatic
    fun H(isoDate: String?): Long? =
        isoDate?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }

    // The resource part of a RUM action event
    @JvmStatic
    fun h(json: JsonObject): ActionEvent.Resource = ActionEvent.Resource.fromJsonObject(json)
}
