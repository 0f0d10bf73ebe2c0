package com.branelor.materials.documents.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import bindings.DialogDownloadFileBinding
import app.documents.collectors.DownloadFileDialogArgs
import receivers.DownloadCompleteReceiver
import views.setFileTypeIcon

/**
 * The pre-33 branch registers without a flag, which this lint rule would otherwise flag.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
class DownloadFileDialog : DialogFragment() {

    private lateinit var binding: DialogDownloadFileBinding
    private val viewModel: DownloadFileDialogArgs by navArgs()
    lateinit var downloadManager: DownloadManager
    private lateinit var onDownloadComplete: DownloadCompleteReceiver
    var downloadId: Long = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDownloadFileBinding.inflate(inflater)

        val file = viewModel.file
        binding.ivDocumentsDownloadDialogFileType.setFileTypeIcon(file.fileExtension)
        // "report" and "pdf" give "report.pdf"; an empty extension leaves a trailing dot.
        binding.tvFileName.text = listOf(file.fileName, file.fileExtension).joinToString(".")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onViewCreated.
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = viewModel.file

        // The download is already queued, so this button only closes the dialog.
        binding.btnDownload.setOnClickListener {
            dismiss()
        }
        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = DownloadCompleteReceiver(this)
        // The RECEIVER_EXPORTED flag exists only from API 33; the completion broadcast comes from
        // the system download service, so the receiver must be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            );
        } else {
            requireContext().registerReceiver(
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }

        // Only spaces are encoded: "my file.pdf" becomes "my%20file.pdf"; other characters pass
        // unchanged.
        val downloadUrl = viewModel.file.url.orEmpty().replace(" ", "%20")
        // Enqueued as soon as the view exists, not on button press; the returned id stays -1 until
        // here.
        downloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(downloadUrl)).apply {
                setAllowedOverRoaming(true)
                setVisibleInDownloadsUi(true)
                setTitle(listOf(file.fileName, file.fileExtension).joinToString("."))
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    listOf(file.fileName, file.fileExtension).joinToString(".")
                )
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the button is the only way out.
        isCancelable = false
        dialog.window?.apply {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            attributes = layoutParams
            // Transparent so only the layout's own background shows.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }
}
