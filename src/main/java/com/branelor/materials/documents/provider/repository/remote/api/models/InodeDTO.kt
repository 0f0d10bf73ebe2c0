/*
 * Gson model of one inode search entry. Unlike DocumentDTO, it nests the MIME type and size under
 * metadata and takes its group names from "groups".
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of an inode search; mime group "dir" marks a directory.
 */
@Keep
data class InodeDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("download_url") val downloadUrl: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("mime_group") val mimeGroup: String? = null,
    @SerializedName("metadata") val metadata: Metadata? = null,
    @SerializedName("owner") val owner: Owner? = null,
    @SerializedName("groups") val groups: List<String>? = null,
    @SerializedName("children_count") val childrenCount: Int? = null
) {
    /**
     * Here the file size is a number, while DocumentDTO carries size as a string.
     */
    @Keep
    data class Metadata(
        @SerializedName("mime_type") val mimeType: String? = null,
        @SerializedName("file_size") val fileSize: Long? = null
    )

    /**
     * Only the owner's name is read from this response.
     */
    @Keep
    data class Owner(
        @SerializedName("name") val name: String? = null
    )
}
