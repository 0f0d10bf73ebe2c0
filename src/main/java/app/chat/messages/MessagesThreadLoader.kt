package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesThreadLoader(
    private val fragment: MessagesThreadFragment
) {

    /**
     * collectLatest cancels a submitData call that is still running whenever a newer page stream
     * arrives.
     */
    suspend fun load() = fragment.getViewModel().getMessages().collectLatest { messages ->
                fragment.messagesThreadAdapter.submitData(messages)
            }
}
