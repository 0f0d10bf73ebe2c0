package app.documents.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * Runs the empty-results collection only between STARTED and STOPPED, restarting afterwards.
 */
internal suspend fun EmptyResultsLifecycleCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { EmptyResultsCollector(fragment, binding) }
}
