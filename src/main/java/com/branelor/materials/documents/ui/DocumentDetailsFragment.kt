package com.branelor.materials.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.documents.collectors.loadDocumentDetail
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import documents.DocumentDetailsArgs
import documents.DocumentDetailsViewModel
import extensions.collectWithLifecycle
import kotlinx.coroutines.launch
import viewbindings.DocumentDetailsBinding

class DocumentDetailsFragment : Hilt_DocumentDetailsFragment() {

    private var binding: DocumentDetailsBinding? = null
    private val viewModel by viewModels<DocumentDetailsViewModel>()
    private val args by navArgs<DocumentDetailsArgs>()
    /**
     * The binding is created again for each view and cleared when that view is destroyed, so touch
     * it only while a view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DocumentDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Both coroutines run in the view lifecycle scope, so they stop when the view is destroyed,
     * not when the fragment is.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { onEvent(it) }
        viewLifecycleOwner.lifecycleScope.launch { onState() }
        binding?.run {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            // The binding is passed in explicitly, so bindContent does not read the nullable
            // field.
            viewLifecycleOwner.lifecycleScope.launch { bindContent(this@run) }
        }
    }

    private fun onEvent(event: Any?) {

    }

    private suspend fun onState() {
        // The progress bar while the details load; the error text when they could not be
        viewModel.viewState.collect { state ->
            binding?.progress?.isVisible = state.isLoading
            binding?.error?.isVisible = state.isError
            if (state.isError) binding?.error?.text = getString(state.errorStringRes)
        }
    }

    private suspend fun bindContent(binding: DocumentDetailsBinding) {
        val options = args.documentOptions
        binding.toolbar.title = getString(com.branelor.app.R.string.documents_details)
        binding.name.text = options.name
        binding.type.text = getString(com.branelor.app.R.string.documents_type) + ": " + options.fileExtension.uppercase()
        binding.size.text = getString(com.branelor.app.R.string.documents_size) + ": " + options.fileSize
        // The document's info from the server (GET inodes/{id}/info.json)
        viewModel.loadDocumentDetail(options.id.toString())
        viewModel.readOnlyDetail.collect { detail ->
            binding.owner.text = getString(com.branelor.app.R.string.documents_owner) + ": " + detail.owner.name
            binding.created.text = getString(com.branelor.app.R.string.documents_created) + ": " + detail.createdAt
            binding.updated.text = getString(com.branelor.app.R.string.documents_updated) + ": " + detail.updatedAt
            binding.groups.text = getString(com.branelor.app.R.string.documents_groups) + ": " + detail.groups
            binding.items.text = getString(com.branelor.app.R.string.documents_items) + ": " + detail.childrenCount
        }

    }

}
