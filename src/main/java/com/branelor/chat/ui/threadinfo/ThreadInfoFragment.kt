package com.branelor.chat.ui.threadinfo

import app.list.AttachmentAdapter
import adapters.LinksAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentActionListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MultiLayoutBinding
import decorations.DividerDecoration as ListDividerDecoration
import extensions.createDocumentIntent
import extensions.observeWhenStarted
import threadinfo.ThreadInfoEvent
import threadinfo.ThreadInfoFragmentArgs
import threadinfo.ThreadInfoViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentActionListener {

    /**
     * Set only between onCreateView and onDestroyView; every binding!! below relies on being
     * inside that window.
     */
    private var binding: MultiLayoutBinding? = null
    private val viewModel: ThreadInfoViewModel by viewModels()
    private val args: ThreadInfoFragmentArgs by navArgs()
    private lateinit var attachmentsAdapter: AttachmentAdapter
    private val linksAdapter: LinksAdapter = LinksAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_thread_info, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Each step sets missingId before its lookup, so the thrown message names the first absent
        // view. For example, if appBar is found but the first card is not, the message names the
        // card's resource.
        if (root.findViewById<AppBarLayout>(R.id.appBar) != null) {
            missingId = 2131362098
            val firstCard = root.findViewById<CardView>(2131362098)
            if (firstCard != null) {
                missingId = 2131362099
                val secondCard = root.findViewById<CardView>(2131362099)
                if (secondCard != null) {
                    missingId = 2131362101
                    val thirdCard = root.findViewById<CardView>(2131362101)
                    if (thirdCard != null) {
                        missingId = 2131362928
                        val firstList = root.findViewById<RecyclerView>(2131362928)
                        if (firstList != null) {
                            missingId = 2131362932
                            val secondList = root.findViewById<RecyclerView>(2131362932)
                            if (secondList != null) {
                                missingId = R.id.chipTwo
                                val materialCheckBox = root.findViewById<SwitchMaterial>(R.id.chipTwo)
                                if (materialCheckBox != null) {
                                    missingId = R.id.actionView
                                    val actionView = root.findViewById<MaterialToolbar>(R.id.actionView)
                                    if (actionView != null) {
                                        missingId = 2131363212
                                        if (root.findViewById<TextView>(2131363212) != null) {
                                            missingId = 2131363219
                                            val firstText = root.findViewById<TextView>(2131363219)
                                            if (firstText != null) {
                                                missingId = 2131363220
                                                val secondText = root.findViewById<TextView>(2131363220)
                                                if (secondText != null) {
                                                    missingId = 2131363230
                                                    val thirdText = root.findViewById<TextView>(2131363230)
                                                    if (thirdText != null) {
                                                        // All eleven views were found. The cast also
                                                        // requires the layout's root to be a
                                                        // ConstraintLayout, or it throws ClassCastException.
                                                        binding =
                                                            MultiLayoutBinding(
                                                                root as ConstraintLayout,
                                                                firstCard,
                                                                secondCard,
                                                                thirdCard,
                                                                firstList,
                                                                secondList,
                                                                materialCheckBox,
                                                                actionView,
                                                                firstText,
                                                                secondText,
                                                                thirdText
                                                            )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/name" form, which is more readable than the raw
        // integer.
        val layoutResName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $layoutResName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack, so the thread is
        // requested again each time.
        viewModel.onEvent(
            ThreadInfoEvent(
                threadId = args.threadId
            )
        )

        (binding!!.titleView as MaterialToolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // Must be assigned before the collector below starts, since that collector reads this
        // lateinit property.
        attachmentsAdapter =
            AttachmentAdapter(
                listener = this,
                showFlagged = viewModel.roomsFeatureFlags.isFlaggedMessagesEnabled(),
            )

        binding!!.contentView.run {
            adapter = attachmentsAdapter
        }

        binding!!.contentView.addItemDecoration(
            ListDividerDecoration(binding!!.contentView.context)
        )

        // Collection is tied to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attachments.collect { attachmentsAdapter.submitList(it) }
        }

        binding!!.contactsList.adapter = linksAdapter
        // The members and attachments cards open the thread's full lists.
        binding!!.membersCard.setOnClickListener {
            findNavController().navigate(R.id.action_threadInfoFragment_to_messagesThreadMembersFragment, bundleOf("threadId" to args.threadId))
        }
        binding!!.attachmentsCard.setOnClickListener {
            findNavController().navigate(R.id.action_threadInfoFragment_to_messagesThreadAttachmentsFragment, bundleOf("threadId" to args.threadId))
        }

        viewModel.state.observeWhenStarted(viewLifecycleOwner) {
            // A null state leaves the title, name and links as they were.
            if (it != null) {
                binding!!.actionViewTitle.text = it.toolbarTitle
                binding!!.destinationName.text = it.title

                linksAdapter.submitList(it.links)
            }
        }

        // Any event navigates up; its content is not inspected.
        viewModel.events.observeWhenStarted(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        binding!!.manageContactsTitle.setOnClickListener { viewModel.onManageContactsClicked() }

        // Fires on every checked change, including ones set from code, and forwards the new value.
        binding!!.chipTwo.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAllNotifications(isChecked)
        }
    }


    /**
     * Holds the URL between launching the picker and receiving its result, because the result
     * callback has no access to the attachment. It stays empty until an attachment has been
     * chosen.
     */
    var currentAttachmentUrl = ""

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        currentAttachmentUrl = attachment.url

        val fileName = attachment.fileName
        val mimeType = attachment.mimeType

        // Opens a create-document picker prefilled with the attachment's name and MIME type, so
        // the user can choose where the file is written.
        createDocumentIntent(filePickerLauncher, fileName, mimeType)

    }

    /**
     * As a property initializer this registers at construction, before the fragment is created,
     * which registerForActivityResult requires. A null result means the picker was cancelled, and
     * nothing is downloaded.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { result ->
        if (result != null) {
            viewModel.downloadAttachment(
                url = currentAttachmentUrl,
                contentResolver = requireActivity().contentResolver,
                fileUri = result
            )
        }
    }


    override fun onAttachmentPreview(attachment: AttachmentUI) {
        // The preview receives a one-element array starting at position 0, with its download
        // button enabled.
        findNavController().navigate(
            R.id.action_threadInfoFragment_to_AttachmentsPreviewFragment,
            bundleOf(
                "attachments" to arrayOf(attachment),
                "position" to 0,
                "download_button_enabled" to true
            ),
            null,
            null
        )
    }

}
