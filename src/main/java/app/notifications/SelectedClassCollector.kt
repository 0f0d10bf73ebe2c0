package app.notifications

import com.branelor.classsectionmenu.RoomsMenuFragment

internal class SelectedClassCollector(private val fragment: RoomsMenuFragment) {

    /**
     * Suspends until cancelled; a null thread keeps the last text shown.
     */
    suspend fun start() {
        fragment.viewModel.latestThread.collect { thread ->
            thread?.let { fragment.binding.messageView.setText(it) }
        }
    }
}
