package app.documents.actions

import com.branelor.materials.documents.ui.models.Document

/**
 * A user action on a document of the list; each action wraps the document it acts on.
 */
abstract class DocumentAction {
    abstract fun getDocument(): Document
}
