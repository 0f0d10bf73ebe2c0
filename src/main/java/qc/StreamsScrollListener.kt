package qc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment

class StreamsScrollListener(
    private val binding: FragmentStreamsBinding,
    private val fragment: StreamsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(binding) {
            with(rvStreamsList.layoutManager as LinearLayoutManager) {
                // The visible position is published on every scroll callback, including the
                // zero-delta one.
                fragment.viewModel.visibleItemPosition.setValue(findFirstVisibleItemPosition())
                val last = findLastVisibleItemPosition()
                // A zero dx and dy callback comes from a layout pass rather than a user scroll, so
                // no item is reported as seen.
                if (dx != 0 || dy != 0) {
                    fragment.viewModel.onItemVisible(last, fragment.adapter.peek(last))
                }
            }
        }
    }
}
