package com.branelor.auth.provider.data.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson may build this without running the Kotlin constructor, so a missing role key can read as
 * null rather than false. Treat null as off.
 */
@Keep
data class FlaggedMessagesRolesDTO(
    @SerializedName("staff")
    val staff: Boolean? = false,
    @SerializedName("student")
    val student: Boolean? = false,
    @SerializedName("guardian")
    val guardian: Boolean? = false
)
