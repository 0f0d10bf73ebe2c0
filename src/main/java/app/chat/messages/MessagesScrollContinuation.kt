package app.chat.messages

import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import databinding.FragmentMessagesListBinding as FragmentBinding
import com.branelor.chat.ui.models.MessageUI

class MessagesScrollContinuation(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager,
    private val binding: FragmentBinding,
) {
    suspend operator fun invoke(it: PagingData<MessageUI>) {
        // submitData suspends until the next PagingData arrives, so the code below runs once per
        // emission after that one is replaced.
        fragment.adapter.submitData(it)
        fragment.viewModel.resolveThreadIfNeeded(
            fragment.arguments?.getString("chatThreadId"),
            fragment.arguments?.getString("ui_source")
        )
        // Arguments are cleared after the first use so a later page does not resolve the same
        // thread again.
        fragment.arguments?.clear()
        fragment.arguments = null
        if (fragment.isFirstLoad) {
            val firstVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // Auto-scrolls to the top only when the first fully visible item is within four of it,
            // including -1 when none is fully visible.
            if (firstVisibleItemPosition <= 3)
                // Posting defers the scroll until the list has laid out the new data.
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
        }
    }
}
