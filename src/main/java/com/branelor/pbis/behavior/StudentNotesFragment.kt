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
import androidx.navigation.fragment.findNavController
import app.student.notes.ActionBehaviorFragmentToMessagesThreadFragment
import app.student.notes.ReplyToNote
import com.branelor.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import behavior.BehaviorNotesViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStudentNotesBinding
import kotlinx.coroutines.launch

/** A student's notes: the notes list, a no-data text, and an error icon when loading failed; a note's row replies to its author in a chat thread. */
@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment() {

    var binding: FragmentStudentNotesBinding? = null

    // A note's row opens the reply to its author
    val adapterDelegate = lazy { BehaviorEntriesAdapter { (it as? ui.models.PbisNoteUI)?.let(::showReply) } }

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
        // A reply sent opens its chat thread (the first commit's ActionBehaviorFragmentToMessagesThreadFragment)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.replyThread.collect { findNavController().navigate(ActionBehaviorFragmentToMessagesThreadFragment(it)) }
        }
    }

    /** Asks for the reply to [note]; the text sent becomes a ReplyToNote. */
    fun showReply(note: ui.models.PbisNoteUI) {
        val field = android.widget.EditText(requireContext()).apply { setHint(R.string.behavior_reply_hint) }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.behavior_reply_title)
            .setView(field)
            .setPositiveButton(R.string.behavior_reply_send) { _, _ ->
                val text = field.text.toString().trim()
                if (text.isNotEmpty()) viewModel.onAction(ReplyToNote(note, text))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
