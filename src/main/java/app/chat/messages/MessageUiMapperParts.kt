package app.chat.messages

import app.chat.models.ChatUiMapper
import app.chat.models.ListItem
import app.chat.models.Translation
import app.login.dialogs.AppUtils
import chat.mapper.ChatMapper
import com.branelor.chat.ui.models.FlagDetailsUI
import enums.FlagStatus
import enums.ResolutionType
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import model.Association
import kotlin.reflect.KClass

// What MessageUiMapper reads, under its names for the members the tree has.

fun ChatMapper.toMessageFromItem(item: entity.MessageItem): Message = toMessageDomain(item)

/** A translation's text and its language. */
val Translation.first: String get() = text
val Translation.second: String get() = language

/** The text of the resource a message is about (a PBIS note's). */
val Association.name: String get() = text

/** Every other participant has read the message. */
val Message.markAsRead: Boolean get() = isRead

fun ChatUiMapper.participantToRecipientUi(participant: ListItem): RecipientUI = toRecipientUi(participant)

fun ChatUiMapper.messageAttachmentToUi(attachment: MessageAttachment, createdAt: String): AttachmentUI = toUi(attachment, createdAt)

/** The constant of [enumClass] named [name] (none: [default]), typed. */
@Suppress("UNCHECKED_CAST")
fun <T : Enum<T>> AppUtils.enumValueOrDefault(enumClass: KClass<T>, name: String?, default: T): T =
    enumValueOrDefault(enumClass, name.orEmpty(), default) as T

// A stored message's flag, whose texts may be missing (empty then).
fun FlagDetailsUI(status: FlagStatus, messageFlagId: String?, reportedBy: ReporterUI, resolvedAt: String?, resolutionType: ResolutionType) =
    FlagDetailsUI(status = status, messageFlagId = messageFlagId.orEmpty(), reportedBy = reportedBy, resolvedAt = resolvedAt.orEmpty(), resolutionType = resolutionType)

/** A flag's reporter, its id under MessageUiMapper's name. */
fun ReporterUI(firstName: String?, friendlyId: String?, reporterId: String?, lastName: String?, userId: String?) = ReporterUI(
    firstName = firstName.orEmpty(), friendlyId = friendlyId.orEmpty(), id = reporterId.orEmpty(), lastName = lastName.orEmpty(), userId = userId.orEmpty(),
)
