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
    val mimeType: String = "",
    // Where playback of a media document starts, in milliseconds
    val documentPosition: Long = 0L
) : Serializable {
    val name: String get() = fileName

    /** Builds a copy of existing options with some values changed. */
    class Builder private constructor(private var options: DocumentOptions) {
        fun setDocumentPosition(position: Long): Builder = apply { options = options.copy(documentPosition = position) }

        fun build(): DocumentOptions = options

        companion object {
            @JvmStatic
            fun fromDocumentOptions(options: DocumentOptions): Builder = Builder(options)
        }
    }
}
