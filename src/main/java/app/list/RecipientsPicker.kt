package app.list

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.ChatSendCheckLambda
import app.chat.messages.ThreadCreatedTracker
import app.chat.messages.ThreadStatus
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

/**
 * The recipient picker of a new thread (the thread screen opened with no thread): the class's chat
 * participants in the thread screen's second list, the picked ones as chips, and the button that
 * creates the thread with them (ThreadCreatedTracker). Once the thread exists, the chat list is
 * told "new_chat_created" on messages_list_fragment_key.
 */
class RecipientsPicker(private val fragment: MessagesThreadFragment, private val binding: ChatScreenBinding) {

    fun show() {
        val list = binding.listTwo as RecyclerView
        if (list.adapter is RecipientsAdapter) return
        val chatViewModel = fragment.viewModel
        val recipientsViewModel = ViewModelProvider(fragment)[RecipientsViewModel::class.java]
        val adapter = RecipientsAdapter(recipientsViewModel)
        list.layoutManager = LinearLayoutManager(fragment.requireContext())
        list.adapter = adapter
        val owner = fragment.viewLifecycleOwner
        // The participants come from GET chat/participants into the view model's recipients.
        owner.lifecycleScope.launch { ChatSendCheckLambda(chatViewModel)() }
        owner.lifecycleScope.launch { chatViewModel.recipientsState.collect { adapter.submitList(it) } }
        // The picked recipients are the new thread's participants.
        owner.lifecycleScope.launch {
            recipientsViewModel.selectedRecipients.collect { selected ->
                chatViewModel.translateMessagesState.value = selected
                binding.groupView.removeAllViews()
                selected.forEach { recipient -> binding.groupView.addView(Chip(fragment.requireContext()).apply { text = recipient.fullName }) }
            }
        }
        binding.buttonView.setText(R.string.new_thread_start)
        binding.buttonView.setOnClickListener {
            if (chatViewModel.translateMessagesState.value.isNotEmpty()) {
                owner.lifecycleScope.launch { ThreadCreatedTracker(chatViewModel, "").track() }
            }
        }
        chatViewModel.threadActionStateFlow.observe(owner) { status ->
            if (status == ThreadStatus.ExistingThread) {
                list.adapter = null
                binding.groupView.removeAllViews()
                binding.buttonView.setOnClickListener(null)
                // The chat list under the chat sheet reloads its threads.
                generateSequence(fragment.parentFragment) { it.parentFragment }
                    .filterIsInstance<MessagesListFragment>().firstOrNull()
                    ?.parentFragmentManager?.setFragmentResult("messages_list_fragment_key", bundleOf("new_chat_created" to true))
            }
        }
    }
}
