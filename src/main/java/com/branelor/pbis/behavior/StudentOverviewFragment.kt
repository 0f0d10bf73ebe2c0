/*
 * Shows a student's behaviour overview with a swipe-to-refresh list of incentives. The view
 * model's state is collected while the view is started and passed to SuspendDispatch with this
 * fragment and its binding. One-off events go to SnackbarEventCollector. showContent lets other
 * code swap the progress indicator for the content area.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.messages.SuspendDispatch
import app.student.notes.SnackbarEventCollector
import app.student.notes.StudentNotesViewModel
import bindings.StudentOverviewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The student's behaviour overview: avatar, name and points balance, and the incentives list. */
@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment() {

    /**
     * Set only while the view exists; the collectors use the binding captured in onViewCreated.
     */
    var binding: StudentOverviewBinding? = null

    val adapter = StudentOverviewAdapter()

    val viewModel by viewModels<StudentNotesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StudentOverviewBinding.inflate(inflater, container, false)
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // A failed load's message, shown once as a snackbar (the first commit's SnackbarEventCollector)
        val snackbars = SnackbarEventCollector(binding)
        // Unlike the state below, events are collected for the whole view lifetime, not only while
        // the view is started.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect { event -> event.getContentIfNotHandled()?.let { snackbars.emit(it) } } }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // The overview follows the state (SuspendDispatch kind 17) while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again
            // when it starts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect(SuspendDispatch(17, this@StudentOverviewFragment, binding))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Hides the progress indicator and shows the content area. */
        @JvmStatic
        fun showContent(fragment: StudentOverviewFragment) {
            // Does nothing once the view is destroyed, as binding is then null.
            fragment.binding?.let {
                it.progress.visibility = View.GONE
                it.clContent.visibility = View.VISIBLE
            }
        }
    }
}
