package app.documents.collectors

import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Applies each navigationVisible value to the breadcrumb, back button and list padding.
 */
internal suspend fun NavigationStateCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    fragment.viewModel().navigationVisible.collectLatest { visible ->
        NavigationVisibilityCollector(
            visible,
            binding,
            fragment
        )
    }
}
