package app.chat.messages

import app.result.ApiSuccess as ParticipantSuccess
import app.chat.messages.TranslateMessages as ShowLinkEvent

class ThreadMarkReadContinuation(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        // With no selected thread an empty id is still sent to getParticipant.
        val threadId = viewModel.selectedThread.value?.id ?: ""
        val result = viewModel.setChatTranslationUseCase(threadId, true)
        if (result is ParticipantSuccess) {
            // Retries until compareAndSet wins, so a concurrent update to selectedThread is never
            // overwritten with a stale copy.
            while (true) {
                val old = viewModel.selectedThread.value
                val new = old?.copy(
                    translateMessages = true
                )

                if (viewModel.selectedThread.compareAndSet(old, new)) {
                    // Emits only after the write succeeded, carrying exactly the value stored.
                    viewModel.eventChannel.emit(ShowLinkEvent(new))
                    break
                }
            }
        }
    }
}
