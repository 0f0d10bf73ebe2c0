package qc

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun itemsLoadingCoroutine(fragment: StreamsFragment) {
    with(fragment) {
        viewModel.refreshCounterFlow.collectLatest {
            // collectLatest cancels the pending adapter call when a newer counter value arrives.
            adapter.w(it)
        }
    }
}
