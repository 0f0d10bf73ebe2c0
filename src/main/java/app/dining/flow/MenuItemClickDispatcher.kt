package app.dining.flow

import app.menu.DiningMenu

class MenuItemClickDispatcher(private val viewModel: DiningViewModel, private val item: DiningMenu) {
    suspend operator fun invoke() {
        // Suspends until the selection state accepts the clicked menu.
        viewModel.selectedMenuState.emit(item)
    }
}
