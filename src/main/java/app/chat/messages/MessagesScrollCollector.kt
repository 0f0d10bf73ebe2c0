package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding

/**
 * Restarts paging collection each time the fragment returns to STARTED.
 */
class MessagesScrollCollector(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager,
    private val helper: FragmentBinding,
) {
    suspend fun run() {
        // Collects only while the fragment is at least started
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The collector is built anew on every restart, so no paging state survives a stop.
            MessagesPagingContinuation(fragment, layoutManager, helper).invoke()
        }
    }
}
