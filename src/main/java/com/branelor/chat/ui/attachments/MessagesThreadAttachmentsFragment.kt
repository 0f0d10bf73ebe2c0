package com.branelor.chat.ui.attachments

import app.list.AttachmentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.ClickListener
import chat.SaveFileCallback
import chatattachments.AttachmentsStateCollector
import chatattachments.AttachmentsViewModel
import chatattachments.MessagesThreadAttachmentsFragmentArgs
import chatattachments.ThreadDownloadCollector
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import common.FlowExtensions
import dagger.hilt.android.AndroidEntryPoint
import decorations.AttachmentsDecoration
import kotlinx.coroutines.launch
import app.ui.binding.ToolbarListBinding as FragmentMessagesThreadAttachmentsBinding
import app.attachments.ui.AttachmentActionListener
import settings.ConfigurationProvider
import support.TypedCallback
import app.login.dialogs.AppUtils

@AndroidEntryPoint(Fragment::class)
class MessagesThreadAttachmentsFragment : Hilt_MessagesThreadAttachmentsFragment(), AttachmentActionListener {
    var binding: FragmentMessagesThreadAttachmentsBinding? = null
    private val viewModel: AttachmentsViewModel by viewModels()
    private val navArgs by navArgs<MessagesThreadAttachmentsFragmentArgs>()
    lateinit var adapter: AttachmentAdapter
    /**
     * Created once per fragment instance, not per view.
     */
    val typedCallback = TypedCallback(21)
    var downloadUrl = ""
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * activity result registration requires.
     */
    val saveFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SaveFileCallback(4, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built in onCreate, so it outlives view recreation and is reattached in
        // onViewCreated. The thread id is set before any view-scoped collectors start.
        adapter = AttachmentAdapter(this, (viewModel.configurationProvider as ConfigurationProvider).provide())
        viewModel.setThreadId(navArgs.threadId)
    }

    /**
     * missingId tracks the first absent required child for the exception below. The root must be a
     * CoordinatorLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558610, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = 2131361939
        if (AppUtils.findChildViewById(2131361939, view) as AppBarLayout? != null) {
            missingId = 2131362943
            val recyclerView = AppUtils.findChildViewById(2131362943, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131363190
                val toolbar = AppUtils.findChildViewById(2131363190, view) as MaterialToolbar?
                if (toolbar != null) {
                    val layout = view as CoordinatorLayout
                    binding = FragmentMessagesThreadAttachmentsBinding(layout, recyclerView, toolbar, 0)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FlowExtensions.collectWithLifecycle(
            viewModel.attachmentsState,
            viewLifecycleOwner,
            AttachmentsStateCollector(this, null)
        )
        binding?.also { binding ->
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(AttachmentsDecoration(binding.recyclerView.context))
            // The download collector is tied to the view lifecycle and is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = ThreadDownloadCollector(this, null))
            binding.toolbarView.run {
                setNavigationOnClickListener(ClickListener(5, this@MessagesThreadAttachmentsFragment))
            }
        }
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The url is stored before the document picker opens so that the save callback can read it
     * once the user picks a destination. Calling this again before the result overwrites it.
     */
    override fun onAttachmentPreview(attachment: AttachmentUI) {
        downloadUrl = attachment.url
        AppUtils.createDocumentIntent(
            saveFileLauncher,
            attachment.fileName,
            attachment.mimeType
        )
    }

    /**
     * Opens the preview with only the pressed attachment, so position is always 0, and the
     * download button is enabled.
     */
    override fun onAttachmentLongPressed(attachment: AttachmentUI) {
        val controller = findNavController()
        val attachments = listOf(attachment)
        val bundle = Bundle().apply {
            putParcelableArray("attachments", attachments.toTypedArray())
            putInt("position", 0)
            putBoolean("download_button_enabled", true)
        }
        controller.navigate(
            R.id.action_chat_to_attachmentPreviewActivity,
            bundle,
            null,
            null
        )
    }
}
