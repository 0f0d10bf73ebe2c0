package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment

class MessagesThreadLoader(
    private val fragment: MessagesThreadFragment
) {

    /**
     * Each page stream is shown until it is invalidated (submitData then returns), and only then the
     * next one: a submitData cancelled while diffing has taken the new rows without telling the list.
     */
    suspend fun load() = fragment.getViewModel().getMessages().collect { messages ->
                fragment.messagesThreadAdapter.submitData(messages)
            }
}
