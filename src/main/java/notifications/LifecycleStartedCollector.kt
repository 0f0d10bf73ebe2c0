package notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.notifications.ui.NotificationsFragment

class LifecycleStartedCollector(private val fragment: NotificationsFragment) {

    suspend fun collectLifecycle() {
        // Collection runs only while the fragment is at least started and restarts on each return
        // to that state.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.localeUpdates.collect { shouldRefresh ->
                if (shouldRefresh) {
                    // A refresh is requested only when the locale differs, so the list is reloaded
                    // in that language.
                    fragment.refresh()
                }
            }
        }
    }
}
