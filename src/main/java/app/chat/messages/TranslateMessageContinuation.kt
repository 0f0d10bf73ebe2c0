package app.chat.messages

import app.chat.usecase.ChatSuccess
import app.chat.usecase.ChatThreadFailure
import app.state.Event

class TranslateMessageContinuation(val viewModel: ChatViewModel, val messageId: String?) {

    suspend fun run() {

        // A null messageId is passed on as an empty string, so the use case always receives a
        // non-null id.
        when (val result = viewModel.showTranslateBannerUseCase(messageId ?: "")) {

            is ChatThreadFailure -> return

            is ChatSuccess -> {
                val uiModel = viewModel.uiMapper.toChatUi(result.chat)


                val dao = viewModel.messagesThreadRepository.messagesThreadDao
                // The stored flag follows the mapped chat, which can clear a translation as well
                // as set it.
                dao.translateMessage(uiModel.id, uiModel.showTranslateBanner)

                if (uiModel.showTranslateBanner) {
                    viewModel.navigationState.value = Event(Any())
                }

            }
        }

    }
}
