package qc

import android.view.View
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import com.bumptech.glide.p
import com.bumptech.glide.z
import extensions.hasItems
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.LoadState
import vc.ListType

internal suspend fun adapterLoadStateCoroutine(
    binding: FragmentStreamsBinding,
    view: View,
    fragment: StreamsFragment
) = with(fragment) {
    with(binding) {
        adapter.loadStateFlow.collectLatest { loadState ->
            rvStreamsList.visibility =
                if (loadState.refresh is LoadState.NotLoading && adapter.snapshot().hasItems()) View.VISIBLE else View.GONE
            txtEmptyResults.visibility =
                if (loadState.refresh is LoadState.NotLoading && adapter.snapshot().p()) View.VISIBLE else View.GONE
            badgePill.visibility =
                if (loadState.refresh !is LoadState.Error && viewModel.badge.d()?.count.z() > 0) View.VISIBLE else View.GONE
            // The progress indicator is visible only while the state is LoadState.Loading.
            wlpProgressList.setVisibility(if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE)

            // The message text is set even while loading, so it is already correct when the empty
            // view appears.
            if (adapter.snapshot().p()) {
                txtEmptyResults.text = when (viewModel.listType.d()) {
                    ListType.ANNOUNCEMENTS -> view.resources.getText(2132017835)
                    ListType.CALENDAR -> view.resources.getText(2132017819)
                    ListType.MESSAGES -> view.resources.getText(2132017403)
                    else -> ""
                }
            }
        }
    }
}
