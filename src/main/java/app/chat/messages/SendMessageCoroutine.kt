package app.chat.messages

import analytics.params.AmplitudeSentMessageParams
import analytics.params.DataDogSentMessageParams
import app.chat.domain.PostMessageResult
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [messageUi] locally, tracks the send and posts it, showing an error if posting fails.
 */
internal class SendMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val messageUi: MessageUI,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The copy with status 1 is what gets saved and posted; messageUi itself is left
        // unchanged.
        val message = viewModel.messageMapper.toMessage(messageUi.copy(status = 1))
        // Saved locally before posting, so the message exists in storage even when posting fails.
        viewModel.messagesRepository.saveMessage(message)

        // Pending attachments come first, then selected ones; null lists count as empty.
        val allAttachments = mutableListOf<AttachmentUI>()
        allAttachments.addAll(viewModel.attachmentsListStateFlow.value ?: emptyList())
        allAttachments.addAll(viewModel.selectedAttachmentsFlow.value ?: emptyList())
        val attachmentList = allAttachments.map { viewModel.messageMapper.toMessageAttachment(it) }

        val dataDogSentMessageParams = DataDogSentMessageParams(
            viewModel.classRepository.classState.value.data.id,
            viewModel.selectedThread.value?.id ?: "",
            messageUi.messageType.name
        )
        val amplitudeSentMessageParams = AmplitudeSentMessageParams(
            c_2.z(attachmentList.size),
            viewModel.classRepository.classState.value.data.name,
            message.chatThreadId.substringBefore(":"),
            viewModel.selectedThread.value?.let { c_2.z(it.totalParticipants) }.toString(),
            viewModel.classRepository.classState.value.data.schoolId,
            viewModel.threadId
        )
        viewModel.analytics.track(dataDogSentMessageParams, amplitudeSentMessageParams)

        // Only an Error result changes the UI; success needs no further action here.
        when (viewModel.postMessageUseCase(message)) {
            is PostMessageResult.Error -> viewModel.showError()
            PostMessageResult.Success -> Unit
        }
    }
}
