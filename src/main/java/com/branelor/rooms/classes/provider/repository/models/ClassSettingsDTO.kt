package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing "settings" key yields null settings, not an empty SettingsDTO.
 */
@Keep
data class ClassSettingsDTO(
    @SerializedName("settings") val settings: SettingsDTO? = null
)
