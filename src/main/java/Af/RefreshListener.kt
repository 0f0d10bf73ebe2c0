package Af

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.rooms.streams.ui.StreamsFragment

/** Reloads the stream list on a pull to refresh. */
class RefreshListener(
    val kind: Int,
    val refreshLayout: SwipeRefreshLayout,
    val fragment: StreamsFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshLayout.isRefreshing = true
        fragment.adapter.refresh()
    }
}
