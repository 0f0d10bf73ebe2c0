package app.documents.actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * Equal only to another DownloadDocument holding equal options.
 */
data class DownloadDocument(private val document: DocumentOptions) :
    DocumentOptionsAction() {

    override fun getDocument(): DocumentOptions = document
}
