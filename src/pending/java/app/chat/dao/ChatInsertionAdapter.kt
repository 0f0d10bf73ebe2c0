package app.chat.dao

import com.branelor.chat.provider.repository.local.MessagesListDB
import w6.MessageEntity
import chat.ChatEntity

/**
 * Writes one row per call; type 0 targets the chats table, any other type the MessageEntity table.
 */
class ChatInsertionAdapter(private val dao: Any, db: MessagesListDB, private val type: Int) : androidx.room.EntityInsertionAdapter<Any>(db) {
    /**
     * Placeholders are bound by position, so column order here must match the indexes used in k.
     */
    override fun createQuery(): String {
        return when (type) {
            0 -> "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`,`thread_type`,`last_message_read_at`,`show_translate_banner`,`flag_status`,`resolution_type`,`visibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`visibility`,`translatedContent`,`translatedLanguage`,`association_id`,`title`,`association_type`,`flag_details_flag_status`,`flag_details_message_flag_id`,`flag_details_resolved_at`,`flag_details_resolution_type`,`flag_details_reporter_id`,`flag_details_reporter_first_name`,`flag_details_reporter_last_name`,`flag_details_reporter_friendly_id`,`flag_details_reporter_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Binds value into statement; the cast of value and of dao must agree with type, or a
     * ClassCastException is thrown.
     */
    override fun bind(
        statement: I3.k_2,
        value: Any
    ) {
        when (type) {
            0 -> {
                val chat = value as ChatEntity
                statement.q(1, chat.id)
                statement.q(2, chat.termId)
                statement.q(3, chat.classId)
                statement.q(4, chat.channel)
                statement.q(5, chat.title)
                statement.H(chat.attachmentCount.toLong(), 6)
                statement.q(7, chat.lastMessage)
                statement.q(8, chat.sentAt)
                // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
                statement.H((if (chat.unreadMessages) 1 else 0).toLong(), 9)
                statement.H(chat.unreadMessagesCount.toLong(), 10)
                statement.H(chat.totalParticipants.toLong(), 11)
                statement.H(chat.flaggedMessage.toLong(), 12)
                statement.H((if (chat.isFlagged) 1 else 0).toLong(), 13)
                // Wards are serialized to a single JSON text column.
                val _tmp = (dao as ChatDao).jsonConverter.gson.j(chat.wards)
                statement.q(14, _tmp)
                statement.q(15, chat.sentBy)
                statement.q(16, chat.threadType)
                statement.H(chat.lastMessageReadAt, 17)
                statement.H((if (chat.showTranslateBanner) 1 else 0).toLong(), 18)
                statement.q(19, chat.flagStatus)
                statement.q(20, chat.resolutionType)
                statement.q(21, chat.visibility)
            }
            else -> {
                val message = value as MessageEntity
                statement.H(message.id, 1)
                statement.q(2, message.messageId)
                statement.q(3, message.backendId)
                statement.q(4, message.chatThreadId)
                statement.q(5, message.content)
                statement.q(6, message.createdAt)
                // Attachments are serialized to JSON text, like wards in the chats branch.
                val _tmp = (dao as ChatParticipantDao).jsonConverter.gson.j(message.attachments)
                statement.q(7, _tmp)
                statement.H(message.status.toLong(), 8)
                statement.q(9, message.createdBy)
                statement.H((if (message.flagged) 1 else 0).toLong(), 10)
                statement.q(11, message.flagId)
                statement.q(12, message.messageType)
                statement.q(13, message.visibility)
                statement.q(14, message.translatedContent)
                statement.q(15, message.translatedLanguage)
                // The association is flattened into three columns of the same row.
                val _tmpAssociation = message.association
                statement.q(16, _tmpAssociation.associationId)
                statement.q(17, _tmpAssociation.title)
                statement.q(18, _tmpAssociation.associationType)
                val _tmpFlagDetails = message.flagDetails
                // Absent flag details leave all nine flag columns NULL, which the reader takes as
                // a null object.
                if (_tmpFlagDetails != null) {
                    statement.q(19, _tmpFlagDetails.flagStatus)
                    statement.q(20, _tmpFlagDetails.messageFlagId)
                    statement.q(21, _tmpFlagDetails.resolvedAt)
                    statement.q(22, _tmpFlagDetails.resolutionType)
                    val _tmpReporter = _tmpFlagDetails.reporter
                    // A missing reporter nulls only columns 23 to 27 and keeps the flag fields.
                    if (_tmpReporter != null) {
                        statement.q(23, _tmpReporter.reporterId)
                        statement.q(24, _tmpReporter.firstName)
                        statement.q(25, _tmpReporter.lastName)
                        statement.q(26, _tmpReporter.friendlyId)
                        statement.q(27, _tmpReporter.userId)
                    } else {
                        statement.m0(23)
                        statement.m0(24)
                        statement.m0(25)
                        statement.m0(26)
                        statement.m0(27)
                    }
                } else {
                    statement.m0(19)
                    statement.m0(20)
                    statement.m0(21)
                    statement.m0(22)
                    statement.m0(23)
                    statement.m0(24)
                    statement.m0(25)
                    statement.m0(26)
                    statement.m0(27)
                }
            }
        }
    }
}
