package app.documents.actions

import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile

/**
 * Holds a DocumentFile but exposes it as a plain Document.
 */
data class OpenDocumentViewer(private val document: DocumentFile) : DocumentAction() {

    override fun getDocument(): Document = document
}
