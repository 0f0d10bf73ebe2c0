package app.documents.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * Collects the folder stack only while the fragment is at least STARTED.
 */
internal suspend fun FolderStackLifecycleCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    // Suspends until the lifecycle is destroyed; collection restarts on each return to STARTED.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { FolderStackCollector(fragment, binding) }
}
