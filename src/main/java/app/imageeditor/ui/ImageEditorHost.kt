package app.imageeditor.ui

/**
 * What the image editor's callbacks reach once they run: the editor's view model (null until it
 * exists) and the editor showing the images (null when it is gone).
 */
class ImageEditorHost {
    @JvmField var viewModel: ImageEditorViewModel? = null
    @JvmField var editor: Editor? = null

    /** Shows an image again after it was edited. */
    fun interface Editor {
        fun updateItem(item: ImageItem)
    }
}
