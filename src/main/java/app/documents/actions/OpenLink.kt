package app.documents.actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * Equality depends on both the class and the wrapped options.
 */
data class OpenLink(private val document: DocumentOptions) : DocumentOptionsAction() {

    override fun getDocument(): DocumentOptions = document
}
