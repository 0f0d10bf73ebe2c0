package messageslist

import app.flow.showMessageResId
import databinding.FragmentMessagesListBinding

/** Shows the chat list's failures (string resources) as error messages over the list. */
class MultipleOptionQuestion(private val binding: FragmentMessagesListBinding) : suspend (Int) -> Unit {
    override suspend fun invoke(messageResId: Int) = binding.root.showMessageResId(messageResId, true)
}
