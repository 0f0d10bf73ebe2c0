package app.list

import app.chat.models.ChatUI
import kotlin.Function1

/**
 * Both type values lead to the same onChatClicked call, so type does not change behaviour.
 */
class ChatItemCallback(val owner: ChatAdapter, val type: Int) : Function1<ChatUI, Unit> {

    override fun invoke(chat: ChatUI) {
        if (type != 0) {
            owner.viewModel.onChatClicked(chat)
        } else {
            owner.viewModel.onChatClicked(chat)
        }
    }

}
