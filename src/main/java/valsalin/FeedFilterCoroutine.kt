package valsalin

import androidx.lifecycle.asFlow
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding

/**
 * Keeps the toolbar's filter action in step with the feed's filters: shown only when the section
 * has filters, opaque while one is chosen and faded otherwise.
 */
class FeedFilterCoroutine(
    private val binding: FragmentBinding,
    private val fragment: ValsaLinFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.selectedFilter.asFlow().collect { selected ->
            binding.toolbar.menu.findItem(FILTER_ITEM_ID)?.apply {
                isVisible = !fragment.viewModel.filters.value.isNullOrEmpty()
                icon?.alpha = if (selected != null) 255 else 25
            }
        }
    }

    private companion object {
        // The filter action the toolbar's menu click handler opens the filter sheet for.
        const val FILTER_ITEM_ID = 2131362629
    }
}
