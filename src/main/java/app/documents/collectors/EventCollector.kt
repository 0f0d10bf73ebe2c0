package app.documents.collectors

import app.chat.messages.DispatchCollector
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment

internal suspend fun EventCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    // collect, not collectLatest, so every event is handed on in order.
    fragment.viewModel().events.collect(DocumentEventCollector(fragment))
}
