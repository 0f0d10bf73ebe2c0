package refresh

import androidx.core.view.children
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.news.ui.NewsFragment

/**
 * Pull-to-refresh of a paged feed; [branch] 7 is the live feed, 15 the news, 2 the combined feed. The current source is
 * invalidated so the list loads again, and the spinner stops.
 */
class RefreshHandler(
    val branch: Int,
    val refreshLayout: SwipeRefreshLayout,
    val fragment: Any?,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (branch) {
            7 -> (fragment as LiveFeedFragment).viewModel.sourceFactory.currentSource?.invalidate()
            // The combined feed: its paged list loads again from the first page.
            2 -> ((refreshLayout.children.firstOrNull { it is RecyclerView } as RecyclerView?)?.adapter as? PagingDataAdapter<*, *>)?.refresh()
            else -> (fragment as NewsFragment).viewModel.sourceFactory.currentSource?.invalidate()
        }
        refreshLayout.isRefreshing = false
    }
}
