package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStudentNotesBinding

/** A student's notes: the notes list, a no-data text, and an error icon when loading failed. */
@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment() {

    var binding: FragmentStudentNotesBinding? = null

    val adapterDelegate = lazy { BehaviorEntriesAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStudentNotesBinding.inflate(inflater, container, false)
        binding.rvStudentNotes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStudentNotes.adapter = adapterDelegate.value
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
