package app.chat.messages

import analytics.params.AmplitudeSentMessageParams
import analytics.params.DataDogSentMessageParams
import app.chat.domain.SendAttachmentResult
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [messageBody] with the pending attachments to the selected thread and clears the input state.
 */
internal class SendThreadCoroutine(
    private val viewModel: ChatViewModel,
    private val messageBody: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pending attachments come first, then selected ones; null lists count as empty.
        val allAttachments = mutableListOf<AttachmentUI>()
        allAttachments.addAll(viewModel.attachmentsListStateFlow.value ?: emptyList())
        allAttachments.addAll(viewModel.selectedAttachmentsFlow.value ?: emptyList())
        val attachmentArrayList = allAttachments.map { attachment ->
            viewModel.messageMapper.toMessageAttachment(attachment)
        }

        val dataDogSentMessageParams = DataDogSentMessageParams(
            viewModel.classRepository.classState.value.data.id,
            viewModel.selectedThread.value?.id ?: "",
            "MESSAGE_TYPE_DEFAULT"
        )
        val amplitudeSentMessageParams = AmplitudeSentMessageParams(
            attachmentArrayList.size,
            viewModel.classRepository.classState.value.data.name,
            viewModel.selectedThread.value?.id ?: "",
            c_2.z(viewModel.selectedThread.value?.totalParticipants).toString(),
            viewModel.classRepository.classState.value.data.schoolId,
            viewModel.threadId
        )
        // Tracking runs before sending, so a send that fails is still counted.
        viewModel.analytics.track(dataDogSentMessageParams, amplitudeSentMessageParams)

        val classId = viewModel.classRepository.classState.value.data.id
        // With no selected thread the send goes to an empty thread id.
        val threadId = viewModel.selectedThread.value?.id ?: ""
        val result = viewModel.sendMessageUseCase(
            threadId,
            messageBody,
            attachmentArrayList,
            includeReportCallback = true
        )

        // ExistingChannel switches the thread action state to ExistingThread; Error only shows an
        // error.
        when (result) {
            is SendAttachmentResult.Error -> viewModel.showError()
            SendAttachmentResult.ExistingChannel ->
                viewModel._threadActionState.value = ThreadActionStates.ExistingThread
        }
        // The attachments and draft are cleared whatever the result, so a failed send also
        // discards them.
        viewModel._attachmentsListStateFlow.value = emptyList()
        viewModel._selectedAttachmentsFlow.value = emptyList()
        viewModel._draftMessage.value = null
    }
}
