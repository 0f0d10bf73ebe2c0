package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When "folder" is absent the response still parses and folder stays null.
 */
@Keep
data class SingleFolderResponse (
    @SerializedName("folder") val folder: FolderResponse? = null
)
