package notifications

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.notifications.ui.NotificationsFragment
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.collectLatest
import utils.hasItems as atLeastOne

class AdapterPagesCollector(private val fragment: NotificationsFragment) {

    suspend fun collectPages() {
        fragment.adapter.loadStateFlow
            .collectLatest { loadStates ->
                // Content is shown once loading finished with items, the empty view once it finished without any
                fragment.binding?.contentView?.visibility =
                    if (loadStates.refresh is LoadState.NotLoading && (fragment.adapter.itemCount).atLeastOne()) View.VISIBLE else View.GONE
                // Both checks need the refresh to have finished, so both views stay hidden while
                // loading or after an error.
                fragment.binding?.emptyView?.visibility =
                    if (loadStates.refresh is LoadState.NotLoading && c_2.p(fragment.adapter.itemCount)) View.VISIBLE else View.GONE
            }
    }
}
