package app.dining.flow

import app.ui.binding.DetailScreenBinding
import com.branelor.media.dining.ui.DiningFragment

class DiningItemsCollector2(private val binding: DetailScreenBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        // Every emitted menu, including null, is rebound through one binder; this suspends until
        // cancelled.
        fragment.viewModel.selectedMenu.collect(DiningMenuBinder(binding))
    }
}
