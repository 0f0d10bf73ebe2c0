package app.chat.messages

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.fragment.app.FragmentManager
import app.list.RecipientsPicker
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.ThreadUI

/**
 * Shows the selected thread's title in the thread screen's toolbar (a tap on it opens the thread's
 * info); with no thread, a new thread's screen shows its recipient picker.
 */
class ThreadStateCollector(private val binding: ChatScreenBinding) : suspend (ThreadUI?) -> Unit {
    override suspend fun invoke(thread: ThreadUI?) {
        if (thread == null) {
            val fragment = FragmentManager.findFragment<MessagesThreadFragment>(binding.root)
            if (fragment.viewModel.threadActionStateFlow.value == ThreadStatus.NewThread) RecipientsPicker(fragment, binding).show()
            return
        }
        val toolbar = binding.toolbarView as? Toolbar ?: return
        toolbar.title = thread.title ?: thread.threadName
        // A tap on the title opens the thread's info (nothing in the first commit names the way in; the
        // graph's action_messagesThreadFragment_to_threadInfoFragment, where the thread's graph has it)
        toolbar.children.firstOrNull { it is TextView && it.text == toolbar.title }?.setOnClickListener { title ->
            val navController = title.findNavController()
            val action = com.branelor.chat.R.id.action_messagesThreadFragment_to_threadInfoFragment
            if (navController.currentDestination?.getAction(action) != null) navController.navigate(action, bundleOf("threadId" to thread.id))
        }
    }
}
