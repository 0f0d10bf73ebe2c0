package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

/**
 * A body without "inodes" parses with inodes left null rather than failing.
 */
@Keep
data class SearchDirectoryDTO (
    @b_2("inodes") val inodes: List<InodeDTO>? = null
)
