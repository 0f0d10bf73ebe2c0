package app.chat.messages

import androidx.paging.LoadState
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding

/**
 * After a new chat was reported (hasPendingRefresh), waits for the list's refresh to finish and
 * scrolls to the top, where the newest chat is.
 */
class ParcelableSavedValue(
    private val binding: FragmentBinding,
    private val fragment: MessagesListFragment,
) {
    suspend operator fun invoke() {
        fragment.adapter.loadStateFlow.collect { states ->
            if (fragment.hasPendingRefresh && states.refresh is LoadState.NotLoading) {
                fragment.hasPendingRefresh = false
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
