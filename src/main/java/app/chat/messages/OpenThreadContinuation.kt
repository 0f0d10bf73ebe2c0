package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI
import app.chat.usecase.ChatSuccess
import app.chat.usecase.ChatThreadFailure

internal suspend fun ChatViewModel.openThread(thread: ThreadUI) {
    // A failed fetch only sets the error state and leaves the selected thread unchanged.
    val chat = when (val result = getChatThreadUseCase(thread.id)) {
        ChatThreadFailure -> {
            threadActionState.value = ThreadStatus.Error
            null
        }

        is ChatSuccess -> {
            val threadUi = uiMapper.toThreadUi(result.chat)
            selectedThread.value = threadUi
            updateThread(threadUi)
            threadActionState.value = ThreadStatus.ExistingThread
            result.chat
        }
    }

    // On failure, falls back to the thread's own translation setting, so messages still refresh
    // even when the chat fetch failed.
    refreshMessages(thread.id, chat?.translateMessages ?: thread.translateMessages)
}
