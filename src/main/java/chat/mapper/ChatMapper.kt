package chat.mapper

import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.bumptech.glide.A
import com.bumptech.glide.H
import com.bumptech.glide.z
import entity.Association2
import entity.AttachmentEntity
import entity.FlagDetails2
import entity.FlagReporter
import entity.MessageEntity
import entity.MessageItem
import entity.MessageSender
import app.serialization.isTrue
import app.serialization.orFalse
import model.Association
import model.ChatThread
import com.google.gson.Gson
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import model.ChatThreadMessages
import app.chat.models.ListItem
import app.chat.models.MessageType
import model.ResourceType
import app.chat.models.Translation

class ChatMapper {
    /**
     * lastMessageReadAt is taken from the participant whose userId equals the given userId, so it
     * is the caller's own read marker; if no participant matches, the null is passed to A().
     * Participants are mapped with an empty participantList, so a guardian's associatedUser comes
     * only from its wards.
     */
    fun toChatThread(dto:ChatThreadDTO?,userId:String) = ChatThread(
        id = dto?.id.orEmpty(),
        termId = dto?.termId.orEmpty(),
        classId = dto?.classId.orEmpty(),
        channel = dto?.channel.orEmpty(),
        title = dto?.title.orEmpty(),
        attachmentCount = dto?.attachmentCount.orEmpty(),
        lastMessageSent = toMessage(dto?.lastMessageSent),
        participants = dto?.participants?.map { toParticipant(it, emptyList()) }.orEmpty(),
        unreadMessages = dto?.unreadMessages.isTrue(),
        unreadMessagesCount = dto?.unreadMessagesCount.z(),
        totalParticipantsCount = dto?.totalParticipantsCount.z(),
        flaggedMessageCount = dto?.flaggedMessageCount.z(),
        createdBy = dto?.createdBy.orEmpty(),
        lastMessageReadAt = dto?.participants?.firstOrNull { it.userId == userId }?.lastMessageReadAt.A(),
        showTranslationBanner = dto?.showTranslateBanner.isTrue(),
        threadType = dto?.threadType.orEmpty()
    )

    /**
     * Missing paging metadata defaults to 0 items and 1 page, not 0 pages.
     */
    fun toChatThreadMessages(dto: ChatThreadMessagesDTO?):  ChatThreadMessages = ChatThreadMessages(
        messages = dto?.messages?.map { toMessage(it) }.orEmpty(),
        nextPageToken = dto?.nextPageToken.orEmpty(),
        previousPageToken = dto?.previousPageToken.orEmpty(),
        totalItems = dto?.meta?.totalItems?.let { it.toInt() } ?: 0,
        totalPages = dto?.meta?.totalPages?.let { it.toInt() } ?: 1,
        participants = dto?.participants?.map { toParticipant(it, emptyList()) }.orEmpty()
    )
    /**
     * Every field falls back to an empty string, false or an empty list, so a null dto yields a
     * blank Message rather than failing. Status is always set to 3 here, whatever the server sent.
     * The association type goes through ResourceType.valueOf, and a type string that names no
     * ResourceType constant becomes RESOURCE_TYPE_UNSPECIFIED. A null type becomes
     * "RESOURCE_TYPE_UNSPECIFIED".
     */
    fun toMessage(dto: MessageDTO?):  Message = Message(
        id = dto?.id.orEmpty(),
        deliveryId = dto?.deliveryId.orEmpty(),
        chatThreadId = dto?.chatThreadId.orEmpty(),
        createdAt = dto?.createdAt.orEmpty(),
        createdBy = toParticipant(dto?.createdBy, emptyList()),
        association = Association(
            id = dto?.association?.id.orEmpty(),
            text = dto?.association?.text.orEmpty(),
            type = runCatching { ResourceType.valueOf(dto?.association?.type ?:"RESOURCE_TYPE_UNSPECIFIED")
            }.getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
        ),
        messageAttachments = dto?.attachments?.map {
            // Each attachment takes isFlagged from the parent message, not from the attachment
            // itself. The thumbnail is the url of the first entry named exactly "thumbnail", or ""
            // when there is none.
            MessageAttachment(
                id = it?.id.orEmpty(),
                altText = it?.altText.orEmpty(),
                fileName = it?.fileName.orEmpty(),
                mimeType = it?.mimeType.orEmpty(),
                url = it?.url.orEmpty(),
                isFlagged = dto.isFlagged.orFalse(),
                thumbnail = it?.thumbnails?.firstOrNull{ uri -> uri.name == "thumbnail" }?.url.orEmpty()
            )
        }.orEmpty(),
        content = dto?.content.orEmpty(),
        status = 3,
        isFlagged = dto?.isFlagged.orFalse(),
        flagDetails = FlagDetails(
            reportedBy = Reporter(
                id = dto?.flagDetails?.reportedBy?.id.orEmpty(),
                firstName = dto?.flagDetails?.reportedBy?.firstName.orEmpty(),
                lastName = dto?.flagDetails?.reportedBy?.lastName.orEmpty(),
                userId = dto?.flagDetails?.reportedBy?.userId.orEmpty(),
                friendlyId = dto?.flagDetails?.reportedBy?.friendlyId.orEmpty()
            ),
            status = dto?.flagDetails?.status.orEmpty(),
            messageFlagId = dto?.flagDetails?.messageFlagId.orEmpty(),
            resolvedAt = dto?.flagDetails?.resolvedAt.orEmpty(),
            resolutionType = dto?.flagDetails?.resolutionType.orEmpty()
        ),
        messageType = dto?.messageType.let {
            // Only the exact string "MESSAGE_TYPE_BROADCAST" maps to broadcast; a null, empty or
            // unknown type becomes MESSAGE_TYPE_DEFAULT.
            if (it == "MESSAGE_TYPE_BROADCAST")  MessageType.MESSAGE_TYPE_BROADCAST
            else MessageType.MESSAGE_TYPE_DEFAULT
        },
        visibility = dto?.visibility.orEmpty(),
        translation = Translation(
            text = dto?.translated?.content.orEmpty(),
            language = dto?.translated?.language.orEmpty()
        )
    )

    /**
     * Guardians are mapped recursively with an empty participantList, so their associatedUser also
     * comes only from their own wards.
     */
    fun toParticipant(dto: ParticipantDTO?, participantList: List<ParticipantDTO>?): ListItem = ListItem(
        id = dto?.id ?: "",
        userId = dto?.userId ?:"",
        firstName = dto?.firstName ?: "",
        lastName = dto?.lastName ?: "",
        avatarUrl = dto?.avatarUrl ?: "",
        email = dto?.email ?: "",
        employeeCategory = dto?.participantType ?: "",
        guardians = dto?.guardians?.map { toParticipant(it, emptyList()) } ?: emptyList(),
        // Ward names when present; for guardians without wards, the participants they are listed as guardian of
        associatedUser = (dto?.wards?.map { "${it.firstName} ${it.lastName}" } ?: emptyList()).let { wardNames ->
            if (wardNames.isNotEmpty()) {
                // Ward names take priority: with wards present, the guardian lookup below is never
                // consulted. Two wards give "Ann Lee, Bo Lee".
                wardNames.joinToString()
            } else if (dto?.participantType == "PARTICIPANT_TYPE_GUARDIAN" || dto?.participantType == "guardian") {
                // A guardian with no wards listed falls back to every participant in
                // participantList whose guardians include this dto's id, joined as "First Last"
                // with ", ". Both the remote "PARTICIPANT_TYPE_GUARDIAN" and the short "guardian"
                // spellings are accepted. When participantList is null or empty, or no one
                // matches, the result is "".
                participantList?.filter { it.guardians.orEmpty().any { it1 -> it1.id == dto?.id } }
                    .orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString { "${it.firstName} ${it.lastName}" } ?: ""
            } else ""
        },
        lastMessageReadAt = dto?.lastMessageReadAt.A(),
        visibleTranslation = dto?.translateMessages.orFalse()
    )

    /**
     * id is 0L for every entity built here. chatId prefers deliveryId and falls back to the
     * message id when deliveryId is empty, so a message without a delivery still gets a non-empty
     * key when it has an id. messageId and flagDetails.messageId both hold the flag id, not the
     * chat message id; toMessageDomain reads messageFlagId back from messageId.
     */
    fun toMessageEntity(response: Message):MessageEntity{
        return MessageEntity(
            id = 0L,
            chatId = response.deliveryId.takeIf { it.isNotEmpty() }?:response.id,
            chatMessageId = response.id,
            chatThreadId = response.chatThreadId,
            content = response.content,
            createdAt = response.createdAt,
            createdBy = response.createdBy.userId,
            messageAttachments = response.messageAttachments.map { AttachmentEntity(
                id = it.id,
                altText = it.altText,
                fileName = it.fileName,
                mimeType = it.mimeType,
                url = it.url,
                isFlagged = it.isFlagged,
                thumbnail = it.thumbnail
            ) },
            association = Association2(
                id = response.association.id,
                type = response.association.type.name,
                text = response.association.text
            ),
            status = response.status,
            isFlagged = response.isFlagged,
            messageId = response.flagDetails.messageFlagId,
            flagDetails = FlagDetails2(
                    messageId = response.flagDetails.messageFlagId,
                    status = response.flagDetails.status,
                    resolvedAt = response.flagDetails.resolvedAt,
                    reportedBy = FlagReporter(
                        id = response.flagDetails.reportedBy.id,
                        lastName = response.flagDetails.reportedBy.lastName,
                        userId = response.flagDetails.reportedBy.userId,
                        firstName = response.flagDetails.reportedBy.firstName,
                        friendlyId = response.flagDetails.reportedBy.friendlyId
                    ),
                    resolutionType = response.flagDetails.resolutionType
                ),
            messageType = if(response.messageType == MessageType.MESSAGE_TYPE_BROADCAST) MessageType.MESSAGE_TYPE_BROADCAST.name else MessageType.MESSAGE_TYPE_DEFAULT.name,
            visibility = response.visibility,
            translationContent = response.translation.text,
            translationContentLanguage = response.translation.language
        )
    }

    /**
     * This reverses toMessageEntity. deliveryId comes from chatId, so a message saved with an
     * empty deliveryId comes back with deliveryId equal to its id. An association type that no
     * ResourceType constant matches, including "", becomes RESOURCE_TYPE_UNSPECIFIED here, as in
     * toMessage.
     */
    fun toMessageDomain(dtoMessage: MessageItem?):Message{
        return Message(
            id = dtoMessage?.message?.chatMessageId ?: "",
            deliveryId =dtoMessage?.message?.chatId ?: "",
            chatThreadId =dtoMessage?.message?.chatThreadId ?: "",
            createdAt = dtoMessage?.message?.createdAt ?: "",
            createdBy = toListItem(dtoMessage?.sender),
            messageAttachments = dtoMessage?.message?.messageAttachments?.map {
                MessageAttachment(
                    id = it.id,
                    altText = it.altText,
                    fileName = it.fileName,
                    mimeType = it.mimeType,
                    url = it.url,
                    isFlagged = it.isFlagged,
                    thumbnail = it.thumbnail
                )
            }.orEmpty(),
            association = Association(
                id = dtoMessage?.message?.association?.id ?: "",
                text = dtoMessage?.message?.association?.text ?: "",
                type = runCatching { ResourceType.valueOf(dtoMessage?.message?.association?.type ?: "")
                }.getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
            ),
            content = dtoMessage?.message?.content ?: "",
            status = dtoMessage?.message?.status.z(),
            isFlagged = dtoMessage?.message?.isFlagged.orFalse(),
            messageType = if(dtoMessage?.message?.messageType == "MESSAGE_TYPE_BROADCAST") MessageType.MESSAGE_TYPE_BROADCAST else MessageType.MESSAGE_TYPE_DEFAULT,
            visibility = dtoMessage?.message?.visibility ?: "",
            translation = Translation(
                text = dtoMessage?.message?.translationContent ?: "",
                language = dtoMessage?.message?.translationContentLanguage ?: "",
            ),
            flagDetails = FlagDetails(
                reportedBy = Reporter(
                    id = dtoMessage?.message?.flagDetails?.reportedBy?.id ?: "",
                    firstName = dtoMessage?.message?.flagDetails?.reportedBy?.firstName ?: "",
                    lastName = dtoMessage?.message?.flagDetails?.reportedBy?.lastName ?: "",
                    userId = dtoMessage?.message?.flagDetails?.reportedBy?.userId ?: "",
                    friendlyId = dtoMessage?.message?.flagDetails?.reportedBy?.friendlyId ?: ""
                ),
                status = dtoMessage?.message?.flagDetails?.status ?: "",
                messageFlagId = dtoMessage?.message?.messageId ?: "",
                resolvedAt = dtoMessage?.message?.flagDetails?.resolvedAt ?: "",
                resolutionType = dtoMessage?.message?.flagDetails?.resolutionType ?: ""
            ),
            // True when every other participant has read past this message's creation time
            isRead = dtoMessage?.participants
                ?.takeIf { it.isNotEmpty() }
                ?.filter { it.userId != (dtoMessage?.sender?.senderId ?: "") }
                ?.all { it.lastMessageReadAt > dtoMessage?.message?.createdAt.H().A() }
                .orFalse()
        )
    }

    /**
     * associatedUser is filled in when empty, so a stored sender keeps an association even when
     * the remote data had no wards.
     */
    fun toMessageSender(threadId: String, participant: ListItem, participantList: List<ListItem>): MessageSender {
        return MessageSender(
            senderId = participant.userId,
            threadId = threadId,
            participantId = participant.id,
            firstName = participant.firstName,
            lastName = participant.lastName,
            email = participant.email,
            avatarUrl = participant.avatarUrl,
            employeeCategory = participant.employeeCategory,
            associatedUser = participant.associatedUser.takeIf { it.isNotEmpty() }
                ?: if (participant.employeeCategory == "PARTICIPANT_TYPE_GUARDIAN") {
                    // Unlike toParticipant, only "PARTICIPANT_TYPE_GUARDIAN" triggers this lookup,
                    // and a non-empty associatedUser already on the participant is kept as is. The
                    // matched ListItems are joined as "First Last" with ", ".
                    participantList.filter { p ->
                        p.guardians.any { it.id == participant.id }
                    }.joinToString { "${it.firstName} ${it.lastName}" }
                } else "",
            visibleTranslation = participant.visibleTranslation
        )
    }

    /**
     * guardians is always empty here, since MessageSender stores none; associatedUser carries the
     * resolved names instead.
     */
    fun toListItem(participant: MessageSender?): ListItem {
        return ListItem(
            id = participant?.participantId ?: "",
            userId = participant?.senderId ?: "",
            firstName = participant?.firstName ?: "",
            lastName = participant?.lastName ?: "",
            avatarUrl = participant?.avatarUrl ?: "",
            email = participant?.email ?: "",
            employeeCategory = participant?.employeeCategory ?: "",
            guardians = emptyList(),
            associatedUser = participant?.associatedUser ?: "",
            visibleTranslation = participant?.visibleTranslation.orFalse()
        )
    }

    // A thread's name is its participants' full names, comma separated
    fun toThreadName(participants: List<ParticipantDTO>): String =
        participants.joinToString(", ") { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }

    // The socket command that stops the subscription started under subscriptionId
    fun toDisconnectCommand(subscriptionId: String): String =
        Gson().toJson(BadgeSubscriptionDisconnectCommand(subscription_id = subscriptionId))
}
