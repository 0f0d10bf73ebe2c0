package app.documents.collectors

import app.flow.setVisibleAnimated
import app.ui.binding.ActivityMainBinding

/**
 * Exactly one of the empty message and the list is shown.
 */
internal fun EmptyStateCollector(
    empty: Boolean,
    binding: ActivityMainBinding
) {
    binding.run {
        txtEmptyResults.setVisibleAnimated(empty)
        rvDocumentsList.setVisibleAnimated(!empty)
    }
}
