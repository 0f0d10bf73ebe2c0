package app.documents.actions

import com.branelor.materials.documents.ui.models.Document

/**
 * Wraps any Document; equal only to another such action with an equal document.
 */
data class ShowDocumentOptions(private val document: Document) : DocumentAction() {

    override fun getDocument(): Document = document
}
