package app.chat.threads

import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class SeenVisibilityObserver(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke() {
        // Driven by searchActive: true expands the seen list, false collapses it.
        fragment.viewModel.searchActive.collectLatest(SeenVisibilityUpdater(binding, fragment)::invoke)
    }
}
