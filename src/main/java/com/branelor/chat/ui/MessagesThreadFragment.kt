package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.messages.downloadAttachment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments.ui.AttachmentActionListener
import app.attachments.ui.AttachmentActionListener2
import app.audio.ListRefreshGraph
import android.widget.Toast
import app.chat.messages.ChatEvent
import app.chat.messages.DismissTranslateBanner
import app.chat.messages.ThreadMarkReadContinuation
import app.chat.messages.TranslateMessageContinuation
import app.chat.messages.MessageOption
import app.chat.messages.MessageOptionsCallback
import app.chat.messages.MessagesThreadEventHandler
import app.chat.messages.MessagesThreadFlowCollector
import app.chat.messages.MessagesThreadLoader
import app.chat.messages.SwitchedCallback
import app.chat.messages.UiActionHandler
import app.chat.messages.removeFailedMessage
import app.chat.messages.subscribeToThread
import app.ui.binding.PlaybackHandler
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.chat.ui.senderbox.sendButton
import app.chat.messages.ActionDispatcher
import app.chat.messages.ChatViewModel
import app.chat.messages.MessagesThreadFragmentArgs
import app.list.MessagesThreadAdapter
import extensions.createDocumentIntent
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import app.ui.binding.ChatScreenBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A chat thread: the paged messages of the thread from the navigation arguments and the sender box.
 */
@AndroidEntryPoint
class MessagesThreadFragment : Hilt_MessagesThreadFragment(), AttachmentActionListener, AttachmentActionListener2 {

    val args: MessagesThreadFragmentArgs by navArgs()
    val viewModel: ChatViewModel by viewModels()
    var binding: ChatScreenBinding? = null
    lateinit var messagesThreadAdapter: MessagesThreadAdapter

    // Kept until the document picker returns, where the save callback reads it.
    var attachmentUrl = ""

    @Suppress("UNCHECKED_CAST")
    val saveFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionDispatcher(0, this) as androidx.activity.result.ActivityResultCallback<ActivityResult>
    )

    /**
     * The media picker the attach button opens (ShowMediaPicker); a picked image opens in the image
     * editor first, any other file is uploaded.
     */
    val pickAttachmentLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null && (requireContext().contentResolver.getType(uri) ?: viewModel.resolveMimeType(uri.lastPathSegment.orEmpty())).startsWith("image/")) {
            editImagesLauncher.launch(
                android.content.Intent(requireContext(), com.branelor.imageeditor.ImageEditorActivity::class.java)
                    .putStringArrayListExtra("images", arrayListOf(uri.toString()))
            )
        } else if (uri != null) {
            uploadAttachment(uri)
        }
    }

    /** The image editor's Done returns the images as edited ("images"): each is uploaded. */
    val editImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("UNCHECKED_CAST")
        val images = result.data?.getSerializableExtra("images") as? List<app.imageeditor.ui.ImageItem>
        if (result.resultCode == android.app.Activity.RESULT_OK) images.orEmpty().forEach {
            uploadAttachment(if (it.path.contains("://")) android.net.Uri.parse(it.path) else android.net.Uri.fromFile(java.io.File(it.path)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_messages_thread, container, false)
        val newBinding = ChatScreenBinding(
            view.findViewById(R.id.rootView), view.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonView), view.findViewById(R.id.searchView),
            view.findViewById(R.id.groupView), view.findViewById(R.id.senderView), view.findViewById(R.id.headerView),
            view.findViewById(R.id.avatarOne), view.findViewById(R.id.avatarTwo), view.findViewById(R.id.contentLayout),
            view.findViewById(R.id.fabView), view.findViewById(R.id.labelView), view.findViewById(R.id.listView),
            view.findViewById(R.id.listTwo), view.findViewById(R.id.buttonTwo), view.findViewById(R.id.toolbarView),
            view.findViewById(R.id.titleView), view.findViewById(R.id.metaOne), view.findViewById(R.id.metaTwo),
            view.findViewById(R.id.metaThree), view.findViewById(R.id.lastView)
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        viewModel.setThread(args.thread)
        args.thread?.let { viewModel.subscribeToThread(it) }
        // The server's thread may ask for the translate banner (TranslateMessageContinuation, then navigationStateFlow);
        // its accept turns translation on for the thread (ThreadMarkReadContinuation), its dismiss sends DismissTranslateBanner.
        args.thread?.let { viewLifecycleOwner.lifecycleScope.launch { TranslateMessageContinuation(viewModel, it.id).run() } }
        val translateBanner = view.findViewById<View>(R.id.translateBanner)
        viewModel.navigationStateFlow.observe(viewLifecycleOwner) { if (it.getContentIfNotHandled() != null) translateBanner.visibility = View.VISIBLE }
        view.findViewById<View>(R.id.translateBannerAccept).setOnClickListener { viewModel.viewModelScope.launch { ThreadMarkReadContinuation(viewModel)() } }
        view.findViewById<View>(R.id.translateBannerDismiss).setOnClickListener {
            translateBanner.visibility = View.GONE
            viewModel.onAction(DismissTranslateBanner)
        }
        // The "Translating…" notice a message's translation starts with (ShowToastContinuation)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.translateFlagFlow.collect { event -> event.getContentIfNotHandled()?.takeIf { it != 0 }?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() } }
        }
        // The list's rows: the newest message at the bottom (the messages come newest first).
        messagesThreadAdapter = MessagesThreadAdapter(
            viewModel, this, MessageOptionsCallback(::showMessageOptions), PlaybackHandler(requireContext()), ListRefreshGraph()
        )
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        binding.listView.adapter = messagesThreadAdapter
        val senderBox = binding.senderView as SenderCenterBox
        senderBox.setListener(this)
        // The text field's end drawable opens the audio recorder (TouchActionHandler 0).
        senderBox.inputField.setOnTouchListener(app.attachments.ui.TouchActionHandler(0, senderBox))
        // The send control hands the typed text to the sender box's screen (SwitchedCallback 11).
        senderBox.sendButton.setOnClickListener {
            val text = senderBox.inputField.text?.toString().orEmpty().trim()
            if (text.isNotEmpty() || !viewModel.selectedAttachmentsFlow.value.isNullOrEmpty()) {
                SwitchedCallback(11, senderBox).invoke(text)
                senderBox.inputField.setText("")
            }
        }
        viewModel.mediaPickerStateFlow.observe(viewLifecycleOwner) { open -> if (open) pickAttachmentLauncher.launch("*/*") }
        // The attachments waiting to be sent show in the sender box: images apart from documents.
        viewModel.selectedAttachmentsFlow.observe(viewLifecycleOwner) { attachments ->
            senderBox.setImages(attachments.filter { it.mimeType.startsWith("image/") })
            senderBox.setDocuments(attachments.filterNot { it.mimeType.startsWith("image/") })
        }
        val eventHandler = MessagesThreadEventHandler(this, binding)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                (event.getContentIfNotHandled() as NavRoute?)?.let { RouteNavigation.navigate(this@MessagesThreadFragment, it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events2.collect { event ->
                if (event is ChatEvent) eventHandler.handle(event)
                // Copy (UiActionHandler 0's CopyMessageEvent) puts the message's text on the clipboard.
                if (event is app.chat.messages.CopyMessageEvent) copyToClipboard(event.message)
                // Delete picked for a failed message (DeleteMessageEvent) removes it from the thread.
                if (event is app.chat.messages.DeleteMessageEvent) viewModel.removeFailedMessage(event.messageId)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { MessagesThreadFlowCollector(this@MessagesThreadFragment, binding).collect() }
        viewLifecycleOwner.lifecycleScope.launch { MessagesThreadLoader(this@MessagesThreadFragment).load() }
    }

    /** A message's options sheet; the option picked goes to the thread's option handler (UiActionHandler 0). */
    fun showMessageOptions(message: MessageUI) {
        // A message that failed to send offers resend and delete instead (OpenFailedMessageOptions).
        if (message.status == 2) return viewModel.onAction(app.chat.messages.OpenFailedMessageOptions(message))
        val sheet = MessageOptionsBottomSheetDialog()
        sheet.message = message
        // A message the user has flagged offers to retract the report (the remove-flag sheet).
        sheet.isReported = message.isFlagged
        sheet.viewModelFactory = viewModel
        sheet.onOptionSelected = { option: MessageOption ->
            when (option) {
                MessageOption.TRANSLATE -> viewModel.onAction(app.chat.messages.TranslateMessage(message.id))
                MessageOption.FLAG -> viewModel.bottomSheetFlagMessageEvent(message)
                MessageOption.UNFLAG -> viewModel.bottomSheetUnflagMessageEvent(message)
                else -> UiActionHandler(0, this, message).invoke(option)
            }
        }
        sheet.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
    }

    /** The message's text on the clipboard. */
    fun copyToClipboard(message: MessageUI) {
        val clipboard = requireContext().getSystemService(android.content.ClipboardManager::class.java)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", message.content))
    }

    /**
     * A picked file is registered, uploaded to its presigned url and added to the message being
     * written (the view model's downloadAttachment), by way of a copy in the cache directory.
     */
    fun uploadAttachment(uri: android.net.Uri) {
        val resolver = requireContext().contentResolver
        val fileName = runCatching {
            resolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment ?: "attachment"
        // Its own folder, so a file already in the cache (a recorded audio message) is not copied onto itself
        val directory = java.io.File(requireContext().cacheDir, "uploads").apply { mkdirs() }.path
        viewModel.viewModelScope.launch {
            viewModel.downloadAttachment(fileName, resolver.openInputStream(uri), directory)
        }
    }

    /** A message's attachment opens the attachment viewer on it, with the message's other attachments. */
    override fun onMessageAttachmentClicked(message: MessageUI, attachment: AttachmentUI, openPreview: Boolean) {
        findNavController().navigate(
            R.id.action_chat_to_attachmentPreviewActivity,
            androidx.core.os.bundleOf(
                "attachments" to message.messageAttachments.toTypedArray(),
                "position" to message.messageAttachments.indexOf(attachment),
                "download_button_enabled" to true
            )
        )
    }

    override fun onAttachmentClicked() {
        viewModel.onAction(app.chat.messages.ShowMediaPicker)
    }

    override fun onAttachmentDownload(attachment: AttachmentUI) {
        onAttachmentPreview(attachment)
    }

    override fun onAttachmentDelete(attachment: AttachmentUI) {
        viewModel.onAction(app.chat.messages.RemoveAttachment(attachment))
    }

    /**
     * The picked attachment is saved through the document picker; its url waits in attachmentUrl.
     */
    override fun onAttachmentPreview(attachment: AttachmentUI) {
        attachmentUrl = attachment.url
        createDocumentIntent(saveFileLauncher, attachment.fileName, attachment.mimeType)
    }

    /**
     * Reloads the thread's messages, so the list shows the latest state, and leaves the thread.
     */
    suspend fun loadThreadAndExit() {
        viewModel.loadMessages()
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
