package app.chat.threads

import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class SentFlowObserver(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke() {
        // collectLatest cancels a stale update when a newer pending list is emitted.
        fragment.viewModel.pending.collectLatest(SentListUpdater(binding, fragment)::invoke)
    }
}
