package app.chat.threads

import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class SentVisibilityObserver(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke() {
        // Driven by menuOpen: true expands the sent list, false collapses it.
        fragment.viewModel.menuOpen.collectLatest(SentVisibilityUpdater(binding, fragment)::invoke)
    }
}
