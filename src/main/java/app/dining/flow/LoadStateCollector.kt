package app.dining.flow

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.dining.ui.DiningFragment
import com.bumptech.glide.isNullOrZero
import extensions.isPositive
import app.ui.binding.DetailScreenBinding

class LoadStateCollector(
    private val viewBinding: DetailScreenBinding,
    private val fragment: DiningFragment
) : suspend (CombinedLoadStates) -> Unit {
    /**
     * Runs on every load-state change, so the first menu is reselected after each successful
     * refresh.
     */
    override suspend fun invoke(loadState: CombinedLoadStates) {
        // Once loaded, the first menu is shown in the details pane
        if (loadState.refresh !is LoadState.NotLoading) {
            selectFirstMenuPending = true
        }
        if (selectFirstMenuPending && loadState.refresh is LoadState.NotLoading && adapter.itemCount.isPositive()) {
            val firstMenu = adapter.snapshot().firstOrNull()
            if (firstMenu != null) {
                selectFirstMenuPending = false
                fragment.viewModel.onMenuSelected(firstMenu)
            }
        }
        viewBinding.nsvDining.isVisible =
            loadState.refresh is LoadState.NotLoading && adapter.itemCount.isPositive()
        viewBinding.clDiningFragmentDetails.isVisible =
            loadState.refresh is LoadState.NotLoading && adapter.itemCount.isPositive()
        viewBinding.rvDiningFragment.isVisible =
            loadState.refresh is LoadState.NotLoading && adapter.itemCount.isPositive()
        viewBinding.verticalSeparator.isVisible =
            loadState.refresh is LoadState.NotLoading && adapter.itemCount.isPositive()
        // Shown only when refresh has finished with no items; while loading or after an error
        // every view here is hidden.
        viewBinding.tvDiningFragmentNoPosts.isVisible =
            loadState.refresh is LoadState.NotLoading && adapter.itemCount.isNullOrZero()
    }

    /**
     * Read on each call so it always uses the fragment's current adapter.
     */
    private val adapter get() = fragment.diningAdapter

    /**
     * True until the first menu has been selected for the current refresh.
     */
    private var selectFirstMenuPending = true
}
