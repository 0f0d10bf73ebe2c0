package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a response that leaves out "assets" or "folders" still parses.
 */
@Keep
data class RootFolderResponse (
    @SerializedName("assets") val assets: List<FileResponse>? = null,
    @SerializedName("folders") val folders: List<FolderResponse>? = null
)
