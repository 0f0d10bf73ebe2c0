package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Base of the documents list entries (files and folders); id and the position flags are set after
 * construction by the mapper.
 */
@Keep
open class Document(val name: String) : Serializable {
    var id: Long = 0
    var isChildFile: Boolean = false
    var isParentFolder: Boolean = false
}
