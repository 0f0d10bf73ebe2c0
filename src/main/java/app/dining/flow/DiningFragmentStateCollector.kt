package app.dining.flow

import app.ui.binding.DetailScreenBinding
import com.branelor.media.dining.ui.DiningFragment

/**
 * Collects the view model's section flow into a school selection collector; suspends until the
 * collecting scope is cancelled.
 */
class DiningFragmentStateCollector(private val binding: DetailScreenBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.selectedFilter.collect(SchoolSelectionCollector(binding, fragment))
    }
}
