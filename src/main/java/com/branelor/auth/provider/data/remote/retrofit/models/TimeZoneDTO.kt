package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of time_zones.json; [name] is the zone id, e.g. "America/Chicago". */
@Keep
data class TimeZoneDTO(
    @SerializedName("name")
    val name: String? = null
)
