package com.branelor.attachments

import adapters.AttachmentPagerAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.ui.models.AttachmentUI
import contracts.SubmitSuccess
import dagger.hilt.android.AndroidEntryPoint
import extensions.isNullOrEmptyList
import extensions.observeWhenStarted
import lifecycleutils.collectWhenStarted
import binding.AttachmentViewerBinding as DiningMenuItemBinding
import viewer.AttachmentMapper
import viewer.AttachmentViewerPageChangeListener

@AndroidEntryPoint
class AttachmentViewerFragment : Fragment() {

    private var binding: DiningMenuItemBinding? = null
    private val viewModel: AttachmentMapper by viewModels()
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The activity finishes in both branches and only sets RESULT_OK
     * when a result is returned.
     */
    private val activityResultLauncher = registerForActivityResult(SubmitSuccess()) { result ->
        if (result == null) {
            requireActivity().finish()
        } else {
            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        }
    }
    var downloadButtonEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or a missing key both fall back to false.
        downloadButtonEnabled = arguments?.getBoolean("download_button_enabled") ?: false
        val binding = DiningMenuItemBinding.inflate(inflater, container, false)
        this.binding = binding

        val attachments = getAttachments()
        val position = arguments?.getInt("position") ?: 0
        viewModel.initAttachments(attachments, position)

        val onPageChangedListener = AttachmentViewerPageChangeListener(this, binding)

        viewModel.attachment.observeWhenStarted(viewLifecycleOwner) {
            bindAttachmentViewerUIStateData(binding, it)
        }

        val adapter = AttachmentPagerAdapter(viewModel.attachmentList)

        binding.let {
            it.viewPagerImages.adapter = adapter
            // The start page comes from the view model rather than straight from the "position"
            // argument, so whatever initAttachments stores for the index decides the first page
            // shown.
            it.viewPagerImages.currentItem = viewModel.currentAttachmentIdx.value

            // Hidden on the last page or for an empty list, so a click never moves currentItem
            // past lastIndex.
            it.nextAttachmentButton.isGone =
                viewModel.attachmentList.isNullOrEmptyList() || it.viewPagerImages.currentItem == viewModel.attachmentList.lastIndex

            // Hidden on page 0 for the same reason, so a click never sets the index to -1.
            it.previousAttachmentButton.isGone =
                viewModel.attachmentList.isNullOrEmptyList() || it.viewPagerImages.currentItem == 0

            it.viewPagerImages.addOnPageChangeListener(
                onPageChangedListener
            )

            it.nextAttachmentButton.setOnClickListener {
                binding.viewPagerImages.currentItem = binding.viewPagerImages.currentItem + 1
            }

            it.previousAttachmentButton.setOnClickListener {
                binding.viewPagerImages.currentItem = binding.viewPagerImages.currentItem - 1
            }
        }
        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.launcher.collectWhenStarted(viewLifecycleOwner) {
            activityResultLauncher.launch(it)
        }
        binding?.let {
            it.toolbar.setNavigationOnClickListener {
                returnAttachmentsAndPop()
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back then
        // takes the same path as the toolbar's navigation button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnAttachmentsAndPop()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun getAttachments(): List<AttachmentUI> =
        arguments?.let {
            // BundleCompat picks the typed API or the legacy call by SDK level; filterIsInstance
            // drops anything that isn't an AttachmentUI, and a missing array yields an empty list.
            BundleCompat.getParcelableArray(it, "attachments", AttachmentUI::class.java)
        }?.filterIsInstance<AttachmentUI>() ?: listOf()

    fun returnAttachmentsAndPop() {
        // The list is put on the previous entry's savedStateHandle before popping, so the caller
        // reads it under "attachments_param" once it resumes. If there is no previous entry,
        // nothing is stored.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "attachments_param",
            getAttachments()
        )
        findNavController().popBackStack()
    }
}
