package app.documents.collectors

import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders each emitted folder stack as breadcrumbs.
 */
internal suspend fun FolderStackCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    // collectLatest cancels an unfinished render when a newer stack arrives.
    fragment.viewModel().folderStack.collectLatest { result ->
        BreadcrumbListCollector(
            binding,
            fragment,
            result
        )
    }
}
