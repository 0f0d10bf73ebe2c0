package formslist

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import com.bumptech.glide.c_2
import databinding.FormsV2ListBinding
import kotlinx.coroutines.flow.collectLatest
import utils.hasItems

/**
 *  Handles loading state
 */
internal suspend fun FormsV2ListFragment.collectLoadState(binding: FormsV2ListBinding) {
    // The list and the empty message are only shown once refresh has finished. While loading or on
    // error, both stay hidden.
    adapter.loadStateFlow.collectLatest {
        binding.rvFormsList.visibility = if (it.refresh is LoadState.NotLoading
            && adapter.itemCount.hasItems()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Shows the no-posts view when the finished refresh produced items as judged by c_2.p.
        binding.formsNoPosts.visibility = if (it.refresh is LoadState.NotLoading
            && c_2.p(adapter.itemCount)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
