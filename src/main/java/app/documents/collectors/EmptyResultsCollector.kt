package app.documents.collectors

import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards each emptyResults value to the empty-state toggle.
 */
internal suspend fun EmptyResultsCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    // collectLatest drops a pending toggle once a newer value arrives.
    fragment.viewModel().emptyResults.collectLatest { empty ->
        EmptyStateCollector(
            empty,
            binding
        )
    }
}
