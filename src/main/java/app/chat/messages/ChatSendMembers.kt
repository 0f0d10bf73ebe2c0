package app.chat.messages

import analytics.params.AmplitudeSentMessageParams
import analytics.params.ChatAnalytics
import analytics.params.DataDogSentMessageParams
import app.chat.domain.PostMessageResult
import app.chat.domain.SendAttachmentResult
import app.chat.usecase.SendMessageUseCase
import app.rooms.announcements.buildingId
import app.state.ErrorState
import app.state.SuccessState
import app.state.UiResult
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.repository.remote.models.AssociationDTO
import com.branelor.chat.provider.repository.remote.models.MessageAttachmentDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import models.ClassModel
import network.safeApiCall
import repository.ChatRepository
import state.NetworkError
import state.NetworkException
import state.NetworkSuccess

/** The thread screen's message mapper, under the name the send tasks read. */
val ChatViewModel.messageMapper: MessageMapper get() = mapper

fun MessageMapper.toMessageAttachment(attachment: AttachmentUI): MessageAttachment =
    app.chat.messages.toMessageAttachment(attachment)

/** The send tasks clear the attachment lists through these. */
val ChatViewModel._attachmentsListStateFlow get() = attachmentsListState
val ChatViewModel._selectedAttachmentsFlow get() = selectedAttachments
internal val ChatViewModel._threadActionState get() = threadActionState

/** What the thread screen is doing with its thread, as the send tasks name it. */
typealias ThreadActionStates = ThreadStatus

/** Shows the screen's error state (DismissError clears it); callable from any thread. */
fun ChatViewModel.showError() = errorState.postValue(true)

// The class's ids as the chat analytics send them: the room is the class, the school its building.
val ClassModel.classId: String get() = id
val ClassModel.roomId: String get() = id
val ClassModel.schoolId: String get() = buildingId

/** DataDog's message-sent fields; the product section is always "Rooms". */
fun DataDogSentMessageParams(classId: String, threadId: String, messageType: String) =
    DataDogSentMessageParams(classId = classId, threadId = threadId, messageType = messageType)

/**
 * Amplitude's message-sent fields in the order the send tasks pass them: the room (class), where
 * the send came from, the participant count, the building (school) and the thread id.
 */
fun AmplitudeSentMessageParams(
    totalAttachments: Int,
    roomId: String,
    uiSource: String?,
    participants: String,
    buildingId: String,
    threadId: String,
) = AmplitudeSentMessageParams(
    roomId = roomId,
    threadId = threadId,
    participants = participants,
    totalAttachments = totalAttachments,
    buildingId = buildingId,
    uiSource = uiSource,
)

fun ChatAnalytics.track(dataDogParams: DataDogSentMessageParams, amplitudeParams: AmplitudeSentMessageParams) =
    trackMessageSent(dataDogParams, amplitudeParams)

/**
 * Posts [message] with its attachments and association to its thread. The message the server
 * returns is stored under the same delivery id, so it replaces the local copy.
 */
suspend fun ChatRepository.postMessage(message: Message): UiResult {
    val body = MessageDTO(
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        content = message.content,
        messageType = message.messageType.name,
        association = message.association.takeIf { it.id.isNotEmpty() }
            ?.let { AssociationDTO(it.id, it.text, it.type.name) },
        attachments = message.messageAttachments.map {
            MessageAttachmentDTO(id = it.id, altText = it.altText, fileName = it.fileName, mimeType = it.mimeType, url = it.url)
        },
    )
    return when (val result = safeApiCall { api.sendMessage(message.chatThreadId, body) }) {
        is NetworkSuccess -> {
            val sent = mapper.toMessage(result.data as MessageDTO)
            saveMessage(sent)
            SuccessState(sent)
        }
        is NetworkError -> ErrorState(result.code)
        is NetworkException -> ErrorState(99999)
    }
}

/**
 * Posts a message already stored with status 1 (sending). A failed post stores it again with
 * status 2, which is the status the resend action offers.
 */
suspend fun ChatViewModel.postMessageUseCase(message: Message): PostMessageResult =
    when (val result = messagesThreadRepository.postMessage(message)) {
        is SuccessState -> PostMessageResult.Success
        else -> {
            messagesThreadRepository.saveMessage(message.copy(status = 2))
            PostMessageResult.Error((result as? ErrorState)?.data as? Int ?: 0)
        }
    }

/**
 * Sends [text] with [attachments] to the thread. With [includeReportCallback] the sent message's
 * status is reported to the repository, which releases the thread's pending subscription.
 */
suspend operator fun SendMessageUseCase.invoke(
    threadId: String,
    text: String,
    attachments: List<MessageAttachment>,
    includeReportCallback: Boolean,
): SendAttachmentResult {
    val body = MessageDTO(
        chatThreadId = threadId,
        content = text,
        attachments = attachments.map {
            MessageAttachmentDTO(id = it.id, altText = it.altText, fileName = it.fileName, mimeType = it.mimeType, url = it.url)
        },
    )
    return when (val result = safeApiCall { chatRepository.api.sendMessage(threadId, body) }) {
        is NetworkSuccess -> {
            val sent = chatRepository.mapper.toMessage(result.data as MessageDTO)
            chatRepository.saveMessage(sent)
            if (includeReportCallback) chatRepository.onMessageStatus(sent)
            SendAttachmentResult.ExistingChannel
        }
        // A send the server refused stays in the thread as failed, to resend or delete.
        is NetworkError -> SendAttachmentResult.Error(result.code).also { chatRepository.keepFailedMessage(threadId, text, attachments) }
        is NetworkException -> SendAttachmentResult.Error(99999).also { chatRepository.keepFailedMessage(threadId, text, attachments) }
    }
}
