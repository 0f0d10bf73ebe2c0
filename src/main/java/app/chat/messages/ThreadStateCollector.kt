package app.chat.messages

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.list.RecipientsPicker
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.ThreadUI

/**
 * Shows the selected thread's title in the thread screen's toolbar; with no thread, a new thread's
 * screen shows its recipient picker.
 */
class ThreadStateCollector(private val binding: ChatScreenBinding) : suspend (ThreadUI?) -> Unit {
    override suspend fun invoke(thread: ThreadUI?) {
        if (thread == null) {
            val fragment = FragmentManager.findFragment<MessagesThreadFragment>(binding.root)
            if (fragment.viewModel.threadActionStateFlow.value == ThreadStatus.NewThread) RecipientsPicker(fragment, binding).show()
            return
        }
        (binding.toolbarView as? Toolbar)?.title = thread.title ?: thread.threadName
    }
}
