package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A body without "inodes" parses with inodes left null rather than failing.
 */
@Keep
data class SearchDirectoryDTO (
    @SerializedName("inodes") val inodes: List<InodeDTO>? = null
)
