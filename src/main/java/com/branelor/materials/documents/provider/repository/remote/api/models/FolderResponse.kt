package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A folder with its sub-folders and files (assets); sub-folders carry only id, name and count.
 */
@Keep
data class FolderResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("folder_name") val folderName: String? = null,
    @SerializedName("items_count") val itemsCount: Int? = null,
    @SerializedName("folders") val folders: List<FolderResponse>? = null,
    @SerializedName("assets") val assets: List<FileResponse>? = null
)
