package app.chat.threads

import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class ItemFlowObserver(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke() {
        // collectLatest cancels an unfinished update when a newer thread value arrives.
        fragment.viewModel.thread.collectLatest(ItemUpdater(binding, fragment)::invoke)
    }
}
