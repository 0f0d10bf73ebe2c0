package app.athletics.scores

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.media.athletics.ui.AthleticsFragment
import databinding.FragmentAthleticsBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * Toggles between the score list and the empty text after each finished refresh, so exactly one of
 * the two is visible once loading settles.
 */
suspend fun collectScoreList(
    fragment: AthleticsFragment,
    binding: FragmentAthleticsBinding
) {
    // collectLatest drops an unfinished handler when a newer load state arrives, so only the
    // latest state is applied.
    fragment.adapter.loadStateFlow.collectLatest { loadStates ->
        // Invoked for every load state change; only a finished refresh updates the list/empty views
        if (loadStates.refresh is LoadState.NotLoading) {
            binding.recyclerView.isVisible = fragment.adapter.snapshot().isNotEmpty()
            binding.emptyText.isVisible = fragment.adapter.snapshot().isEmpty()
        }
    }
}
