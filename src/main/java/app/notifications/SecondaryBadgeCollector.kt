package app.notifications

import com.branelor.classsectionmenu.RoomsMenuFragment

internal class SecondaryBadgeCollector(private val fragment: RoomsMenuFragment) {

    /**
     * Suspends until cancelled; a null label leaves the previous text in place.
     */
    suspend fun start() {
        fragment.viewModel.secondaryBadgeLabel.collect { label ->
            label?.let { fragment.binding.cancelView.text = it }
        }
    }
}
