/*
 * Gson model of one document entry. Each field maps to the JSON key in its SerializedName and is
 * null when the key is absent, and @Keep preserves the names for reflection under shrinking.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One file or folder of a directory listing, or a file's info; mime group "dir" marks a folder.
 */
@Keep
data class DocumentDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("download_url") val downloadUrl: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("mime_group") val mimeGroup: String? = null,
    @SerializedName("owner") val owner: Owner? = null,
    @SerializedName("group_names") val groupNames: List<String>? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("children_count") val childrenCount: Int? = null
) {
    /**
     * The entry's owner as the listing reports them; any of the four keys may be missing and is
     * then read as null.
     */
    @Keep
    data class Owner(
        @SerializedName("arn") val arn: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("name") val name: String? = null
    )
}
