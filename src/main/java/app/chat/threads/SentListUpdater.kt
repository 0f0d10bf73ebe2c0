package app.chat.threads

import android.view.View
import app.ui.binding.MultiLayoutBinding
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment
import com.branelor.chat.ui.models.MessageUI

class SentListUpdater(
    private val binding: MultiLayoutBinding,
    private val fragment: MessagesThreadDetailsFragment
) {

    suspend operator fun invoke(pending: List<MessageUI>) {
        // The sent card uses adapter2, not the seen adapter.
        fragment.adapter2.submitList(pending)
        // The sent card is hidden when nothing is pending.
        binding.sentCard.visibility = if (pending.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
