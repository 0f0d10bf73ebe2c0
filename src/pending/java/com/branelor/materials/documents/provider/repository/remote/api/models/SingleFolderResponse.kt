package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import li.b_2

/**
 * When "folder" is absent the response still parses and folder stays null.
 */
@Keep
data class SingleFolderResponse (
    @b_2("folder") val folder: FolderResponse? = null
)
