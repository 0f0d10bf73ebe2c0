/*
 * Options sheet for one document, read from its "documentOptions" argument. It names the document,
 * links to its details and, for files only, to the download dialog. Both links dismiss the sheet
 * first and then navigate with the controller looked up before dismissal, using actions defined
 * from the documents list.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.chat.messages.BottomSheetShowListener
import app.documents.actions.OwnerUI
import com.branelor.app.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import documents.DocumentDetailsArgs
import mime.PermissionHelper

/**
 * The options sheet of a document of the list (its "documentOptions" argument): its details, and
 * for a file its download. Its show listener keeps it from being dragged.
 */
@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var permissionHelper: PermissionHelper

    /** Set by the injector from the app component. */
    @JvmField
    var dependencies: Any? = null

    /**
     * Read from the arguments on each access; a missing or wrong-typed argument fails the cast.
     */
    private val options: DocumentOptions
        get() = requireArguments().getSerializable("documentOptions") as DocumentOptions

    /**
     * The show listener is attached before the dialog is shown, so it runs on the first show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { it.setOnShowListener(BottomSheetShowListener(it, this, 4)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_documents_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val options = options
        view.findViewById<TextView>(R.id.tvDocumentOptionsName).text = options.name
        // Looked up once here and reused by both clicks, which navigate only after dismissing.
        val navController = findNavController()
        view.findViewById<View>(R.id.documentOptionsDetails).setOnClickListener {
            dismiss()
            // The details screen gets the same options, bundled by DocumentDetailsArgs.
            navController.navigate(R.id.action_documentsFragment_to_documentDetailsFragment, DocumentDetailsArgs(options).toBundle())
        }
        view.findViewById<View>(R.id.documentOptionsDownload).apply {
            // Folders hide the download row, so only files reach the download dialog.
            visibility = if (options.isFolder) View.GONE else View.VISIBLE
            setOnClickListener {
                dismiss()
                // The file goes over as the DocumentsFileUI built by toFileUI below, with its id
                // turned into a string.
                navController.navigate(
                    R.id.action_documentsFragment_to_downloadFileDialog,
                    bundleOf("file" to options.toFileUI(), "share_file" to false)
                )
            }
        }
    }

    // The download dialog's file: the list's files carry no owner, dates or groups.
    private fun DocumentOptions.toFileUI() = DocumentsFileUI(
        id = id.toString(),
        fileName = fileName,
        fileExtension = fileExtension,
        fileSize = fileSize,
        mimeType = mimeType,
        url = url,
        downloadUrl = downloadUrl,
        createdAt = null,
        updatedAt = null,
        owner = OwnerUI("", "", "", ""),
        groups = null
    )
}
