package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** JSON:API document of a user update: {"data": {"id", "type": "users", "attributes": {...}}}. */
@Keep
data class UpdateUserRequestBody(
    @SerializedName("data")
    val data: UpdateUserData
)

@Keep
data class UpdateUserData(
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: UpdateUserDataAttributes
) {
    @SerializedName("type")
    val type: String = "users"
}

/** The one attribute an update changes; Gson writes the runtime subclass's field. */
sealed class UpdateUserDataAttributes {
    @Keep
    data class Locale(
        @SerializedName("locale")
        val locale: String
    ) : UpdateUserDataAttributes()

    @Keep
    data class TimeZone(
        @SerializedName("time_zone")
        val timeZone: String
    ) : UpdateUserDataAttributes()
}
