/*
 * Gson model of a directory listing. Its child folders and files both parse as DocumentDTO, and
 * path holds the breadcrumb segments, any of which may be null.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A directory with its breadcrumb path and its child folders and files.
 */
@Keep
data class ParentDirectoryDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("path") val path: List<PathSegment?>? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("directories") val directories: List<DocumentDTO>? = null,
    @SerializedName("files") val files: List<DocumentDTO>? = null
) {
    /**
     * One breadcrumb: a shown name and its path string.
     */
    @Keep
    data class PathSegment(
        @SerializedName("name") val name: String? = null,
        @SerializedName("path") val path: String? = null
    )
}
