package app.chat.threads

import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class SeenFlowObserver(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke() {
        // collectLatest drops an in-progress update when a newer list is emitted.
        fragment.viewModel.messages.collectLatest(SeenListUpdater(binding, fragment)::invoke)
    }
}
