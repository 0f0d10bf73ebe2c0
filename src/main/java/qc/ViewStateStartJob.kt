package qc

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * While the screen is started, shows the list's progress indicator during a full load and marks
 * the announcements shown as seen (announcementsSeenCoroutine).
 */
class ViewStateStartCoroutine(
    val binding: FragmentStreamsBinding,
    val completion: Any?,
    val view: View,
    val fragment: StreamsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The announcements shown are marked as seen every few seconds while the screen is started
            launch { announcementsSeenCoroutine(fragment.viewModel, this) }
            fragment.adapter.loadStateFlow.collect { states ->
                binding.wlpProgressList.visibility =
                    if (states.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            }
        }
    }
}
