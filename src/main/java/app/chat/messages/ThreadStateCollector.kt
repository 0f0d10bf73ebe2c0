package app.chat.messages

import androidx.appcompat.widget.Toolbar
import app.ui.binding.ChatScreenBinding
import com.branelor.chat.ui.models.ThreadUI

/** Shows the selected thread's title in the thread screen's toolbar; no thread leaves it as it is. */
class ThreadStateCollector(private val binding: ChatScreenBinding) : suspend (ThreadUI?) -> Unit {
    override suspend fun invoke(thread: ThreadUI?) {
        if (thread == null) return
        (binding.toolbarView as? Toolbar)?.title = thread.title ?: thread.threadName
    }
}
