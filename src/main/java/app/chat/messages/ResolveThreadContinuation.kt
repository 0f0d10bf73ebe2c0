package app.chat.messages

import androidx.lifecycle.viewModelScope
import app.chat.data.Chat
import app.state.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ChatDependencies.resolveThread(threadId: String, source: String) {
    when (val result = chatSync.fetchThread(threadId)) {
        is SuccessState -> {
            // Marking the chat read runs in the background, so the open event goes out without
            // waiting for the database update.
            viewModelScope.launch(Dispatchers.IO) {
                chatLoad(threadId)
            }
            val threadUi = dataMapper.toThreadUi(result.data as Chat)
            // Non-success fetch results are ignored and send no event.
            sendEvent(OpenThreadEvent(threadUi, source))
        }
        else -> {}
    }
}
