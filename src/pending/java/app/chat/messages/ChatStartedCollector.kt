package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding

class ChatStartedCollector(
    private val fragment: MessagesListFragment,
    private val binding: FragmentBinding,
) {
    suspend operator fun invoke() {
        // The block is cancelled on STOP and restarted on each START, so ParcelableSavedValue can
        // run repeatedly.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ParcelableSavedValue(binding, fragment)()
        }
    }
}
