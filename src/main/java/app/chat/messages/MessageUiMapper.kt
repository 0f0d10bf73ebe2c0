/*
 * Turns a stored message item into the MessageUI the thread screen renders. The item is first
 * converted through the view model's chat mapper, then each field is copied or mapped into UI
 * models. Thread-level state is read from the view model at call time, so the result depends on
 * which thread is selected when invoke runs.
 */
package app.chat.messages

import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import entities.MessageItem
import enums.FlagStatus
import enums.ResolutionType
import app.serialization.orFalse
import models.MessageAssociationType
import app.chat.models.MessageType
import app.chat.models.ChatUiMapper
import app.login.dialogs.AppUtils

/**
 * Builds the [MessageUI] shown in the thread for a stored message item.
 */
class MessageUiMapper(
    private val viewModel: ChatViewModel,
) {
    /**
     * The chat mapper's conversion happens before any field is read, so every field below comes
     * from that converted message, not from the raw item.
     */
    suspend operator fun invoke(messageSource: MessageItem): MessageUI {
        val message = viewModel.chatMapper.toMessageFromItem(messageSource)
        // With no selected thread, or a null flag on it, orFalse leaves translation off.
        val translateMessages =
            viewModel.selectedThread.value?.translateMessages.orFalse()

        // translation.first feeds coreContent and translation.second the original language name;
        // flag status and resolution type go through enumValueOrDefault with the UNSPECIFIED
        // values passed as defaults, and a null message type becomes MESSAGE_TYPE_DEFAULT.
        return MessageUI(
            deliveryId = message.deliveryId,
            id = message.id,
            content = message.content,
            coreContent = message.translation.first,
            chatThreadId = message.chatThreadId,
            status = message.status,
            createdAt = message.createdAt,
            createdBy = ChatUiMapper.participantToRecipientUi(message.createdBy),
            association = when (message.association.type) {
                // Only discussion questions and PBIS notes get an association; every other
                // association type maps to null.
                MessageAssociationType.MESSAGE_ASSOCIATION_DISCUSSION_QUESTION -> {
                    AssociationUI.AssignmentUI(
                        message.association.id,
                        message.association.name,
                    )
                }

                MessageAssociationType.MESSAGE_ASSOCIATION_PBIS_NOTE -> {
                    AssociationUI.PbisNoteUI(
                        message.association.id,
                        message.association.name,
                    )
                }

                else -> null
            },
            attachment = message.messageAttachments.map {
                // Each attachment is mapped together with the message's creation time.
                ChatUiMapper.messageAttachmentToUi(it, message.createdAt)
            },
            isFlagged = message.isFlagged,
            translateMessages = translateMessages,
            flagDetails = message.flagDetails.let { flag ->
                FlagDetailsUI(
                    status = AppUtils.enumValueOrDefault(
                        FlagStatus::class,
                        flag.status,
                        FlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED,
                    ),
                    messageFlagId = flag.messageFlagId,
                    reportedBy = ReporterUI(
                        firstName = flag.reportedBy.firstName,
                        friendlyId = flag.reportedBy.friendlyId,
                        reporterId = flag.reportedBy.id,
                        lastName = flag.reportedBy.lastName,
                        userId = flag.reportedBy.userId,
                    ),
                    resolvedAt = flag.resolvedAt,
                    resolutionType = AppUtils.enumValueOrDefault(
                        ResolutionType::class,
                        flag.resolutionType,
                        ResolutionType.RESOLUTION_TYPE_UNSPECIFIED,
                    ),
                )
            },
            messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            info = message.visibility,
            originalLanguageName = message.translation.second,
        )
    }
}
