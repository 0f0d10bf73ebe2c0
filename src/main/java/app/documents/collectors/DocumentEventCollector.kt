package app.documents.collectors

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.documents.actions.DocumentAction
import app.documents.actions.OpenDocumentViewer
import com.branelor.app.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import documents.DocumentPreviewArgs
import kotlinx.coroutines.flow.FlowCollector

/**
 * The documents list's row events (the view model's events): a tapped file opens in the preview, a
 * document's options open the options sheet; either way the document becomes the selected one.
 */
class DocumentEventCollector(private val fragment: DocumentsFragment) : FlowCollector<DocumentAction> {

    override suspend fun emit(value: DocumentAction) {
        val options = value.getDocument().toOptions()
        fragment.selectedDocument = options
        if (value is OpenDocumentViewer) {
            fragment.findNavController().navigate(
                R.id.action_documentsFragment_to_documentPreviewFragment,
                DocumentPreviewArgs(options).toBundle()
            )
        } else {
            DocumentsBottomSheetDialog().apply { arguments = bundleOf("documentOptions" to options) }
                .show(fragment.childFragmentManager, DocumentsBottomSheetDialog::class.java.name)
        }
    }
}

/** The options the preview, the options sheet and the download read of a document of the list. */
fun Document.toOptions(): DocumentOptions = when (this) {
    is DocumentFile -> DocumentOptions(
        id = id,
        fileName = fileName,
        fileSize = fileSize,
        fileExtension = fileExtension,
        url = url,
        downloadUrl = downloadUrl,
        // The list's files carry no MIME type; the preview and the icons also take an extension.
        mimeType = fileExtension
    )
    is DocumentFolder -> DocumentOptions(id = folderId, fileName = name, isFolder = true, mimeType = "folder")
    else -> DocumentOptions(id = id, fileName = name)
}
