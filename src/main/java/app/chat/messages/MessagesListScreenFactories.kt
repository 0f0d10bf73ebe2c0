package app.chat.messages

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding
import kotlinx.coroutines.CoroutineScope
import messageslist.showThread

/** The chat list's new-message button: opens the chat sheet with no thread, where a chat starts. */
fun ClickListener(fragment: MessagesListFragment): View.OnClickListener =
    View.OnClickListener { fragment.showThread(null) }

/** The chat list's paging collection as a coroutine block (the parameter order keeps it apart from the constructor). */
fun MessagesScrollCollector(
    fragment: MessagesListFragment,
    binding: FragmentMessagesListBinding,
    layoutManager: LinearLayoutManager,
): suspend CoroutineScope.() -> Unit = {
    MessagesScrollCollector(fragment, layoutManager, binding).run()
}
