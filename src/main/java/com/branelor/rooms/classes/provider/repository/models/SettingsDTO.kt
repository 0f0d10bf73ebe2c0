package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every flag is nullable and defaults to null, so a key absent from the payload stays null rather
 * than false. Each field is read under its "documents"-style key, and class info also accepts
 * "class_info".
 */
@Keep
data class SettingsDTO(
    @SerializedName("documents")
    val isDocumentsEnabled: Boolean? = null,
    @SerializedName("messages")
    val isMessagesEnabled: Boolean? = null,
    @SerializedName("classInfo", alternate = ["class_info"])
    val isClassInfoEnabled: Boolean? = null,
    @SerializedName("announcements")
    val isAnnouncementsEnabled: Boolean? = null,
    @SerializedName("classwork")
    val isClassworkEnabled: Boolean? = null,
    @SerializedName("behavior")
    val isBehaviorEnabled: Boolean? = null,
    @SerializedName("materials")
    val isMaterialsEnabled: Boolean? = null
)
