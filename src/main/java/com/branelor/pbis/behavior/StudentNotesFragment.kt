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
import app.chat.messages.DispatchCollector
import behavior.BehaviorNotesViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStudentNotesBinding
import kotlinx.coroutines.launch

/** A student's notes: the notes list, a no-data text, and an error icon when loading failed. */
@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment() {

    var binding: FragmentStudentNotesBinding? = null

    val adapterDelegate = lazy { BehaviorEntriesAdapter() }

    val viewModel by viewModels<BehaviorNotesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStudentNotesBinding.inflate(inflater, container, false)
        binding.rvStudentNotes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStudentNotes.adapter = adapterDelegate.value
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The notes follow the state (DispatchCollector kind 26) while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow().collect(DispatchCollector(26, this@StudentNotesFragment))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
