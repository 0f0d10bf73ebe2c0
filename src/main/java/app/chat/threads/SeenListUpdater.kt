package app.chat.threads

import android.view.View
import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment

class SeenListUpdater(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke(messages: List<MessageTextUi>) {
        // submitList diffs against the previous list; an empty list clears the adapter.
        fragment.adapter.submitList(messages)
        // The seen card is hidden when there are no messages.
        binding.seenCard.visibility = if (messages.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
