package app.documents.actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * Unequal to other option actions even when they hold the same options.
 */
data class OpenDocumentDetail(private val document: DocumentOptions) :
    DocumentOptionsAction() {

    override fun getDocument(): DocumentOptions = document
}
