package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A folder of the documents list. A folder met as a child of another carries only its count;
 * an opened folder carries its files and sub-folders.
 */
@Keep
data class DocumentFolder(
    val folderId: Long = -1L,
    val folderName: String? = null,
    val files: List<Document> = emptyList(),
    val folders: List<Document> = emptyList(),
    val childrenCount: Int = 0,
    val size: String = ""
) : Document(name = folderName.orEmpty()), Serializable {
    var isRootDirectory: Boolean = false

    // Sub-folders first, then files, as the list shows them
    val documents: List<Document> get() = folders + files
}
