package app.chat.messages

import androidx.annotation.StringRes
import app.chat.models.ChatThread
import app.chat.models.ListItem
import app.chat.models.ParticipantUI2
import app.chat.models.Translation
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI

fun toThreadUi(chatThread: ChatThread): ThreadUI =
    ThreadUI(
        id = chatThread.id,
        participants = chatThread.participants.map {
            ParticipantUI2(
                participantTypeToResId(participantType = it.participantType),
                id = it.id,
                firstName = it.firstName,
                lastMessageReadAt = it.lastMessageReadAt,
                lastName = it.lastName,
                avatar = it.avatarUrl,
            )
        },
        threadType = chatThread.threadType.toUnderscoreFormat(),
        threadName = chatThread.threadName,
        lastMessageAt = chatThread.lastMessageAt,
        threadCreator = chatThread.threadCreator,
        isMuted = chatThread.isMuted,
        unreadCount = chatThread.unreadCount,
        isReported = chatThread.isReported
    )

/**
 * Only publicUrl is carried over; lowResUrl is not used here.
 */
fun toAttachmentUi(attachment: Attachment): AttachmentUI = AttachmentUI(
    id = attachment.id,
    fileName = attachment.fileName,
    url = attachment.publicUrl,
    mimeType = attachment.mimeType,
    isFlagged = attachment.isFlagged,
    thumbnail = attachment.thumbnail
)

fun toAttachment(attachment: AttachmentUI): Attachment = Attachment(
    id = attachment.id,
    fileName = attachment.fileName,
    presignedUrl = attachment.url,
    publicUrl = attachment.url,
    mimeType = attachment.mimeType,
    isFlagged = attachment.isFlagged
)

fun toUi(attachment: MessageAttachment, createdAt: String): AttachmentUI = AttachmentUI(
    id = attachment.id,
    fileName = attachment.fileName,
    url = attachment.url,
    mimeType = attachment.mimeType,
    createdAt = createdAt,
    isFlagged = attachment.isFlagged,
    thumbnail = attachment.thumbnail
)

fun toMessage(message: MessageUI): Message {
    return Message(
        id = message.id,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        createdBy = message.createdBy.let {
            ListItem(
                userId = it.userId,
                firstName = it.firstName,
                lastName = it.lastName,
                avatarUrl = it.avatarUrl,
                email = it.email,
                participantType = when (it.role) {
                    // Role is an Android string resource id; staff and guardian map back to their
                    // type names.
                    R.string.staff -> "PARTICIPANT_TYPE_STAFF"
                    R.string.guardian -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                wards = it.wards,
            )
        },
        messageAttachments = message.messageAttachments.map { toMessageAttachment(it) },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = FlagDetails(
            messageFlagId = message.flagDetails.messageFlagId,
            reportedBy = Reporter(
                firstName = message.flagDetails.reportedBy.firstName,
                friendlyId = message.flagDetails.reportedBy.friendlyId,
                id = message.flagDetails.reportedBy.id,
                lastName = message.flagDetails.reportedBy.lastName,
                userId = message.flagDetails.reportedBy.userId
            ),
            status = message.flagDetails.status.name,
            resolvedAt = message.flagDetails.resolvedAt,
            resolutionType = message.flagDetails.resolutionType.name
        ),
        deliveryId = message.deliveryId,
        translation = Translation(message.contentTranslation, message.translationLanguage)
    )
}

/**
 * Accepts both the prefixed type and lowercase "staff"; unrecognised or other-cased values fall
 * back to student.
 */
@StringRes
fun participantTypeToResId(participantType: String): Int {
    return when (participantType) {
        "PARTICIPANT_TYPE_STAFF", "staff" -> R.string.staff
        "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian
        else -> R.string.student
    }
}

fun toRecipientUi(participant: ListItem): RecipientUI =
    RecipientUI(
        userId = participant.userId,
        firstName = participant.firstName,
        lastName = participant.lastName,
        avatarUrl = participant.avatarUrl,
        email = participant.email,
        role = participantTypeToResId(participantType = participant.participantType),
        wards = participant.wards
    )

fun toMessageAttachment(attachment: AttachmentUI): MessageAttachment {
    // The file name fills both the second and the third constructor slot
    return MessageAttachment(
        attachment.id,
        attachment.fileName,
        attachment.fileName,
        attachment.mimeType,
        attachment.url,
        attachment.isFlagged
    )
}

/** The chat mappers as an object a paging source can hold. */
class ChatMappersKt {
    fun mapAttachment(attachment: MessageAttachment, createdAt: String): AttachmentUI = toUi(attachment, createdAt)
}
