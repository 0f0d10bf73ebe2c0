package app.chat.models

import app.chat.data.Chat
import app.chat.data.ListItem
import com.branelor.chat.ui.models.ThreadUI
import com.bumptech.glide.c_2

object ChatUiMapper {

    fun toChatUi(data: Chat): ChatUI = ChatUI(
        id = data.id,
        participants = data.participants.map(::toParticipantUi),
        title = data.title,
        attachmentCount = data.attachmentCount,
        timeAgo = data.timeAgo,
        unreadMessages = data.unreadMessages,
        unreadMessagesCount = data.unreadMessagesCount,
        lastMessage = data.lastMessage,
        totalParticipants = data.totalParticipants,
        flaggedMessageCount = data.flaggedMessageCount,
        isFlagged = data.isFlagged,
        wards = data.wards,
        sentBy = data.sentBy,
        threadType = data.threadType,
        lastMessageReadAt = data.lastMessageReadAt,
        translateMessages = data.translateMessages,
        showTranslateBanner = data.showTranslateBanner,
        resolutionType = data.resolutionType,
        flagStatus = data.flagStatus,
        visibility = data.visibility
    )

    fun toParticipantUi(listItem: ListItem): ParticipantUI2 = ParticipantUI2(
        id = listItem.id,
        avatar = listItem.avatar,
        firstName = listItem.firstName,
        lastName = listItem.lastName,
        role = when (listItem.participantType) {
            "PARTICIPANT_TYPE_STAFF" -> 2132018002
            "PARTICIPANT_TYPE_STUDENT" -> 2132018011
            else -> 2132017555
        },
        lastMessageReadAt = listItem.lastMessageReadAt
    )

    /**
     * Arguments are positional, so their order must match the ThreadUI constructor;
     * attachmentCount is converted by c_2.I rather than passed as a string.
     */
    fun toThreadUi(item: Chat) = ThreadUI(
        item.id,
        item.participants.map { toParticipantUi(it) },
        item.wards.joinToString(),
        item.threadType,
        item.lastMessageReadAt,
        item.title,
        item.translateMessages,
        item.showTranslateBanner,
        c_2.I(item.attachmentCount),
        item.totalParticipants,
        unreadMessages = item.unreadMessages
    )
}
