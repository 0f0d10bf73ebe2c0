package app.chat.messages

import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesThreadFlowCollector(
    private val fragment: MessagesThreadFragment,
    private val binding: ChatScreenBinding
) {
    suspend fun collect() {
        // collectLatest cancels the handling of a previous thread state once a new one is emitted.
        fragment.getViewModel().selectedThread.collectLatest(ThreadStateCollector(binding))
    }
}
