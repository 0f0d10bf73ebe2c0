package A6

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import binding.FragmentStreamsBinding

/** Ends the pull-to-refresh of the streams screen once the list has loaded. */
class BindingCallback(val kind: Int, val binding: FragmentStreamsBinding) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        if (states.refresh !is LoadState.Loading) binding.swipeRefreshLayout.isRefreshing = false
    }
}
