package app.imageeditor.ui

import java.io.Serializable

/** One image in the editor: its file, its place in the list and the caption typed for it. */
data class ImageItem(
    val id: String,
    var path: String,
    @JvmField val position: Int,
    var caption: String? = null,
    var isVisible: Boolean = true,
) : Serializable
