package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding

class ChatStartedCollector(
    private val fragment: MessagesListFragment,
    private val binding: FragmentBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled on STOP and restarted on each START, so ParcelableSavedValue can
        // run repeatedly.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ParcelableSavedValue(binding, fragment)()
        }
    }
}
