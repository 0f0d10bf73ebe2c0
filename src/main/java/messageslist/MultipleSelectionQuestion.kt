package messageslist

import com.branelor.chat.ui.models.MessageUI
import databinding.FragmentMessagesListBinding

/** Announces the tapped thread's sender for accessibility as it opens. */
class MultipleSelectionQuestion(private val binding: FragmentMessagesListBinding) : (MessageUI) -> Unit {
    override fun invoke(message: MessageUI) =
        binding.root.announceForAccessibility(message.createdBy.fullName.trim())
}
