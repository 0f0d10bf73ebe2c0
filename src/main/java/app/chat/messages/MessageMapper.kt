package app.chat.messages

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import enums.FlagStatus
import enums.ResolutionType

/**
 * Maps chat messages between the domain model and the model a thread shows, with the mapping
 * functions beside it (toRecipientUi, toUi, toMessage).
 */
class MessageMapper {

    /** A stored message row, through the domain model. */
    fun toMessageUi(item: entity.MessageItem): MessageUI =
        toMessageUi(chat.mapper.ChatMapper().toMessageDomain(item))

    fun toMessageUi(message: Message): MessageUI = MessageUI(
        id = message.id,
        chatThreadId = message.chatThreadId,
        content = message.content,
        contentTranslation = message.translation.text,
        translationLanguage = message.translation.language,
        createdAt = message.createdAt,
        createdBy = toRecipientUi(message.createdBy),
        messageAttachments = message.messageAttachments.map { toUi(it, message.createdAt) },
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = message.flagDetails.let { flag ->
            FlagDetailsUI(
                // Names the server sends that no constant matches become the unspecified ones
                status = FlagStatus.entries.firstOrNull { it.name == flag.status }
                    ?: FlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED,
                messageFlagId = flag.messageFlagId.orEmpty(),
                reportedBy = ReporterUI(
                    firstName = flag.reportedBy.firstName.orEmpty(),
                    friendlyId = flag.reportedBy.friendlyId.orEmpty(),
                    id = flag.reportedBy.id.orEmpty(),
                    lastName = flag.reportedBy.lastName.orEmpty(),
                    userId = flag.reportedBy.userId.orEmpty()
                ),
                resolvedAt = flag.resolvedAt.orEmpty(),
                resolutionType = ResolutionType.entries.firstOrNull { it.name == flag.resolutionType }
                    ?: ResolutionType.RESOLUTION_TYPE_UNSPECIFIED
            )
        },
        deliveryId = message.deliveryId,
        messageType = message.messageType
    )

    fun toMessage(message: MessageUI): Message = app.chat.messages.toMessage(message)
}
