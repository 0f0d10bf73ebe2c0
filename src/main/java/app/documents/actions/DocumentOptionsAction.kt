package app.documents.actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * An action picked from a document's options; each action wraps the options it acts on.
 */
abstract class DocumentOptionsAction {
    abstract fun getDocument(): DocumentOptions
}
