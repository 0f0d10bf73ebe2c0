package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ToolbarListBinding
import dagger.hilt.android.AndroidEntryPoint
import flows.observe
import kotlinx.coroutines.launch
import submission.SubmissionHistoryAdapter
import submit.assignment.nav.SubmissionHistoryViewModel

@AndroidEntryPoint
class SubmissionHistoryFragment : Hilt_SubmissionHistoryFragment() {

    private lateinit var adapter: SubmissionHistoryAdapter

    private val viewModel: SubmissionHistoryViewModel by viewModels()

    private var _binding: ToolbarListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made for each view, since the RecyclerView is new each time.
        adapter = SubmissionHistoryAdapter(viewModel)
        binding.apply {
            coordinatorView.announceForAccessibility(getString(R.string.submission_history_title))
            toolbarView.setNavigationOnClickListener { findNavController().navigateUp() }
            recyclerView.adapter = adapter
        }
        // Tied to the view lifecycle, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadSubmissions()
        }

        // Each emission replaces the list. Observing with the view lifecycle stops updates once
        // the binding is cleared.
        viewModel.submissions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
