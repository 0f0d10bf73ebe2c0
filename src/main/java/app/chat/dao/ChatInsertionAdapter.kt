package app.chat.dao

import com.branelor.chat.provider.repository.local.MessagesListDB
import entity.MessageEntity
import androidx.sqlite.db.SupportSQLiteStatement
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
        statement: SupportSQLiteStatement,
        value: Any
    ) {
        when (type) {
            0 -> {
                val chat = value as ChatEntity
                statement.bindText(1, chat.id)
                statement.bindText(2, chat.termId)
                statement.bindText(3, chat.classId)
                statement.bindText(4, chat.channel)
                statement.bindText(5, chat.title)
                statement.bindLong(6, chat.attachmentCount.toLong())
                statement.bindText(7, chat.lastMessage)
                statement.bindText(8, chat.sentAt)
                // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
                statement.bindLong(9, (if (chat.unreadMessages) 1 else 0).toLong())
                statement.bindLong(10, chat.unreadMessagesCount.toLong())
                statement.bindLong(11, chat.totalParticipants.toLong())
                statement.bindLong(12, chat.flaggedMessage.toLong())
                statement.bindLong(13, (if (chat.isFlagged) 1 else 0).toLong())
                // Wards are serialized to a single JSON text column.
                val _tmp = (dao as ChatDao).jsonConverter.gson.toJson(chat.wards)
                statement.bindText(14, _tmp)
                statement.bindText(15, chat.sentBy)
                statement.bindText(16, chat.threadType)
                statement.bindLong(17, chat.lastMessageReadAt)
                statement.bindLong(18, (if (chat.showTranslateBanner) 1 else 0).toLong())
                statement.bindText(19, chat.flagStatus)
                statement.bindText(20, chat.resolutionType)
                statement.bindText(21, chat.visibility)
            }
            else -> {
                val message = value as MessageEntity
                statement.bindLong(1, message.id)
                statement.bindText(2, message.chatId)
                statement.bindText(3, message.chatMessageId)
                statement.bindText(4, message.chatThreadId)
                statement.bindText(5, message.content)
                statement.bindText(6, message.createdAt)
                // Attachments are serialized to JSON text, like wards in the chats branch.
                val _tmp = (dao as ChatParticipantDao).messagesRequested.gson.toJson(message.messageAttachments)
                statement.bindText(7, _tmp)
                statement.bindLong(8, message.status.toLong())
                statement.bindText(9, message.createdBy)
                statement.bindLong(10, (if (message.isFlagged) 1 else 0).toLong())
                statement.bindText(11, message.messageId)
                statement.bindText(12, message.messageType)
                statement.bindText(13, message.visibility)
                statement.bindText(14, message.translationContent)
                statement.bindText(15, message.translationContentLanguage)
                // The association is flattened into three columns of the same row.
                val _tmpAssociation = message.association
                statement.bindText(16, _tmpAssociation.id)
                statement.bindText(17, _tmpAssociation.text)
                statement.bindText(18, _tmpAssociation.type)
                val _tmpFlagDetails = message.flagDetails
                // Absent flag details leave all nine flag columns NULL, which the reader takes as
                // a null object.
                if (_tmpFlagDetails != null) {
                    statement.bindText(19, _tmpFlagDetails.status)
                    statement.bindText(20, _tmpFlagDetails.messageId)
                    statement.bindText(21, _tmpFlagDetails.resolvedAt)
                    statement.bindText(22, _tmpFlagDetails.resolutionType)
                    val _tmpReporter = _tmpFlagDetails.reportedBy
                    // A missing reporter nulls only columns 23 to 27 and keeps the flag fields.
                    if (_tmpReporter != null) {
                        statement.bindText(23, _tmpReporter.id)
                        statement.bindText(24, _tmpReporter.firstName)
                        statement.bindText(25, _tmpReporter.lastName)
                        statement.bindText(26, _tmpReporter.friendlyId)
                        statement.bindText(27, _tmpReporter.userId)
                    } else {
                        statement.bindNull(23)
                        statement.bindNull(24)
                        statement.bindNull(25)
                        statement.bindNull(26)
                        statement.bindNull(27)
                    }
                } else {
                    statement.bindNull(19)
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                }
            }
        }
    }
}

// A null value is bound as SQL NULL
private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
    if (value == null) bindNull(index) else bindString(index, value)
