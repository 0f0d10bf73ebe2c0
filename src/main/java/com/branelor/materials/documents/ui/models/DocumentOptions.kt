package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * What the options sheet and the download dialog need of the selected document.
 */
@Keep
data class DocumentOptions(
    val id: Long = 0,
    val fileName: String = "",
    val fileSize: String = "",
    val fileExtension: String = "",
    val url: String = "",
    val downloadUrl: String = "",
    val folderPlaceholder: Boolean = false,
    val isFolder: Boolean = false,
    val mimeType: String = ""
) : Serializable {
    val name: String get() = fileName
}
