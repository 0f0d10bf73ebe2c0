package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * fileName doubles as the Document name; Serializable lets it travel as a nav argument.
 */
@Keep
data class DocumentFile(
    val url: String = "",
    val downloadUrl: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val fileExtension: String = ""
) : Document(name = fileName), Serializable
