package app.documents.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * Keeps navigation visibility collected only while the fragment is STARTED.
 */
internal suspend fun NavigationStateLifecycleCollector(
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { NavigationStateCollector(fragment, binding) }
}
