package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Files of a section matching a search; folders are not searched.
 */
@Keep
data class FileSearchResponse(
    @SerializedName("results") val results: List<FileResponse>? = null
)
