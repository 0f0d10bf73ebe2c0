package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One file (asset) of a folder or a file search; every field may be missing.
 */
@Keep
data class FileResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("file_extension") val fileExtension: String? = null,
    @SerializedName("file_size") val fileSize: String? = null
)
