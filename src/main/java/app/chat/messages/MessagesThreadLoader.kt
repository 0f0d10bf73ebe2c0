package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment

class MessagesThreadLoader(
    private val fragment: MessagesThreadFragment
) {

    /**
     * Each page stream is shown until it is invalidated (submitData then returns), and only then the
     * next one. collectLatest cancelled a running submitData whenever a newer page stream arrived:
     * cancelled while it was diffing, it had already taken the new rows but never told the list,
     * and the next stream, alike, changed nothing, so the list kept its old rows.
     */
    suspend fun load() = fragment.getViewModel().getMessages().collect { messages ->
                fragment.messagesThreadAdapter.submitData(messages)
            }
}
