package app.chat.dao

import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.withContext
import entity.Association2 as Association
import entity.ChatThreadItem
import entity.FlagDetails2
import entity.FlagReporter
import entity.MessageEntity
import entity.MessageItem
import entity.MessageSender
import chat.ChatEntity
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.getQueryDispatcher
import app.chat.entity.ReadReceiptEntity
import app.paging2.ObserveCountSuspend

/**
 * Paging source keyed by row offset; type 0 yields ChatThreadItem rows and any other type yields
 * MessageItem rows.
 */
class ChatPagingSource(
    val dao: Any,
    val sourceQuery: RoomSQLiteQuery,
    val database: RoomDatabase,
    tableNames: Array<String>,
    val type: Int
) : PagingSource<Int, Any>() {

    val observer =
        ChatInvalidationObserver(tableNames, this)
    /**
     * Starts at -1 so the first observed count can be told apart from later invalidations.
     */
    val invalidationCount = AtomicInteger(-1)

    companion object {
        @JvmStatic
        fun queryDatabase(source: ChatPagingSource, params: PagingSource.LoadParams<Int>, itemCount: Int): PagingSource.LoadResult<Int, Any> {
            val convertRows = source::convertRows
            var result: PagingSource.LoadResult<Int, Any> =
                LimitOffsetPaging.queryDatabase(params, source.sourceQuery, source.database, itemCount, convertRows)
            val tracker = source.database.invalidationTracker
            // The tracker is refreshed after the query so a change made during the load marks this
            // source invalid.
            tracker.refreshVersionsSync()
            tracker.refreshRunnable.run()
            // An invalidated source answers with the invalid load result
            if (source.invalid) {
                result = LimitOffsetPaging.INVALID as PagingSource.LoadResult<Int, Any>
            }
            return result
        }
    }

    /**
     * Returning true lets the pager jump to arbitrary offsets rather than only load adjacent
     * pages.
     */
    override val jumpingSupported: Boolean = true

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> =
        withContext(database.getQueryDispatcher()) { ObserveCountSuspend(params) }

    /**
     * Restarts half a page before the anchor, clamped at 0; with anchor 10 and page size 30 the
     * key is max(0, 10 - 15) = 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
        state.anchorPosition?.let { anchor ->
            max(0, anchor - state.config.initialLoadSize / 2)
        }

    /**
     * Reads every row of the cursor; the cursor is walked twice, first to collect keys, then to
     * build items.
     */
    fun convertRows(_cursor: Cursor): ArrayList<Any> {
        when (type) {
            0 -> {
                val _cursorIndexOfChatThreadId = getColumnIndexOrThrow(_cursor, "chatThreadId")
                val _cursorIndexOfTermId = getColumnIndexOrThrow(_cursor, "term_id")
                val _cursorIndexOfClassId = getColumnIndexOrThrow(_cursor, "class_id")
                val _cursorIndexOfChannel = getColumnIndexOrThrow(_cursor, "channel")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                val _cursorIndexOfAttachmentCount = getColumnIndexOrThrow(_cursor, "attachment_count")
                val _cursorIndexOfLastMessage = getColumnIndexOrThrow(_cursor, "last_message_content")
                val _cursorIndexOfSentAt = getColumnIndexOrThrow(_cursor, "last_message_send_at")
                val _cursorIndexOfUnreadMessages = getColumnIndexOrThrow(_cursor, "unread_messages")
                val _cursorIndexOfUnreadMessagesCount =
                    getColumnIndexOrThrow(_cursor, "unread_messages_count")
                val _cursorIndexOfTotalParticipants = getColumnIndexOrThrow(_cursor, "total_participants")
                val _cursorIndexOfFlaggedMessage = getColumnIndexOrThrow(_cursor, "flagged_message")
                val _cursorIndexOfIsFlagged = getColumnIndexOrThrow(_cursor, "flagged")
                val _cursorIndexOfWards = getColumnIndexOrThrow(_cursor, "wards")
                val _cursorIndexOfSentBy = getColumnIndexOrThrow(_cursor, "sent_by")
                val _cursorIndexOfThreadType = getColumnIndexOrThrow(_cursor, "thread_type")
                val _cursorIndexOfLastMessageReadAt =
                    getColumnIndexOrThrow(_cursor, "last_message_read_at")
                val _cursorIndexOfShowTranslateBanner =
                    getColumnIndexOrThrow(_cursor, "show_translate_banner")
                val _cursorIndexOfFlagStatus = getColumnIndexOrThrow(_cursor, "flag_status")
                val _cursorIndexOfResolutionType = getColumnIndexOrThrow(_cursor, "resolution_type")
                val _cursorIndexOfVisibility = getColumnIndexOrThrow(_cursor, "visibility")
                val _collectionParticipants = HashMap<String, ArrayList<MessageSender>>()
                // First pass only gathers distinct thread ids so participants load in one batched
                // query instead of one per row.
                while (_cursor.moveToNext()) {
                    val _key: String =
                        _cursor.getString(_cursorIndexOfChatThreadId)
                    if (!_collectionParticipants.containsKey(_key)) {
                        _collectionParticipants[_key] = arrayListOf()
                    }
                }
                // Rewinds before the second pass; without it the next moveToNext would find no
                // rows.
                _cursor.moveToPosition(-1)
                (dao as ChatDao).attachParticipants(
                    _collectionParticipants
                )
                // Capacity equals the row count since each row yields exactly one item.
                val _result = ArrayList<Any>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpChatThreadId: String
                    _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId)
                    val _tmpTermId: String?
                    _tmpTermId = _cursor.getString(_cursorIndexOfTermId)
                    val _tmpClassId: String
                    _tmpClassId = _cursor.getString(_cursorIndexOfClassId)
                    val _tmpChannel: String?
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel)
                    val _tmpTitle: String
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                    val _tmpAttachmentCount: Int
                    _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount)
                    val _tmpLastMessage: String
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage)
                    val _tmpSentAt: String
                    _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt)
                    val _tmpUnreadMessages: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfUnreadMessages)
                    _tmpUnreadMessages = _tmp != 0
                    val _tmpUnreadMessagesCount: Int
                    _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount)
                    val _tmpTotalParticipants: Int
                    _tmpTotalParticipants = _cursor.getInt(_cursorIndexOfTotalParticipants)
                    val _tmpFlaggedMessage: Int
                    _tmpFlaggedMessage = _cursor.getInt(_cursorIndexOfFlaggedMessage)
                    val _tmpIsFlagged: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFlagged)
                    _tmpIsFlagged = _tmp_1 != 0
                    val _tmpWards: List<String>
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfWards)
                    // Wards come back as JSON text and are parsed into a list.
                    _tmpWards = (dao as ChatDao).jsonConverter.toWardList(_tmp_2)
                    val _tmpSentBy: String
                    _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy)
                    val _tmpThreadType: String
                    _tmpThreadType = _cursor.getString(_cursorIndexOfThreadType)
                    val _tmpLastMessageReadAt: Long
                    _tmpLastMessageReadAt = _cursor.getLong(_cursorIndexOfLastMessageReadAt)
                    val _tmpShowTranslateBanner: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfShowTranslateBanner)
                    _tmpShowTranslateBanner = _tmp_3 != 0
                    val _tmpFlagStatus: String
                    _tmpFlagStatus = _cursor.getString(_cursorIndexOfFlagStatus)
                    val _tmpResolutionType: String
                    _tmpResolutionType = _cursor.getString(_cursorIndexOfResolutionType)
                    val _tmpVisibility: String
                    _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility)
                    val _item: ChatEntity = ChatEntity(
                        _tmpChatThreadId, _tmpTermId, _tmpClassId, _tmpChannel, _tmpTitle,
                        _tmpAttachmentCount, _tmpLastMessage, _tmpSentAt, _tmpUnreadMessages,
                        _tmpUnreadMessagesCount, _tmpTotalParticipants, _tmpFlaggedMessage,
                        _tmpIsFlagged, _tmpWards, _tmpSentBy, _tmpThreadType, _tmpLastMessageReadAt,
                        _tmpShowTranslateBanner, _tmpFlagStatus, _tmpResolutionType, _tmpVisibility
                    )
                    val _tmpParticipants: ArrayList<MessageSender>?
                    val _tmpKey_1: String
                    // Every key was seeded in the first pass, so this lookup finds a list, empty
                    // when the thread has no participants.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfChatThreadId)
                    _tmpParticipants = _collectionParticipants[_tmpKey_1]
                    val _item_1: ChatThreadItem
                    _item_1 = ChatThreadItem(_item, _tmpParticipants)
                    _result.add(_item_1)
                }
                return _result
            }
            else -> {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfMessageId = getColumnIndexOrThrow(_cursor, "message_id")
                val _cursorIndexOfBackendId = getColumnIndexOrThrow(_cursor, "backendId")
                val _cursorIndexOfChatThreadId = getColumnIndexOrThrow(_cursor, "chat_thread_id")
                val _cursorIndexOfContent = getColumnIndexOrThrow(_cursor, "content")
                val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "created_at")
                val _cursorIndexOfAttachments = getColumnIndexOrThrow(_cursor, "attachments")
                val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfCreatedBy = getColumnIndexOrThrow(_cursor, "created_by")
                val _cursorIndexOfFlagged = getColumnIndexOrThrow(_cursor, "flagged")
                val _cursorIndexOfFlagId = getColumnIndexOrThrow(_cursor, "flag_id")
                val _cursorIndexOfMessageType = getColumnIndexOrThrow(_cursor, "messageType")
                val _cursorIndexOfVisibility = getColumnIndexOrThrow(_cursor, "visibility")
                val _cursorIndexOfTranslatedContent =
                    getColumnIndexOrThrow(_cursor, "translatedContent")
                val _cursorIndexOfTranslatedLanguage =
                    getColumnIndexOrThrow(_cursor, "translatedLanguage")
                val _cursorIndexOfAssociationId = getColumnIndexOrThrow(_cursor, "association_id")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                val _cursorIndexOfAssociationType = getColumnIndexOrThrow(_cursor, "association_type")
                val _cursorIndexOfFlagStatus =
                    getColumnIndexOrThrow(_cursor, "flag_details_flag_status")
                val _cursorIndexOfMessageFlagId =
                    getColumnIndexOrThrow(_cursor, "flag_details_message_flag_id")
                val _cursorIndexOfResolvedAt = getColumnIndexOrThrow(_cursor, "flag_details_resolved_at")
                val _cursorIndexOfResolutionType =
                    getColumnIndexOrThrow(_cursor, "flag_details_resolution_type")
                val _cursorIndexOfReporterReporterId =
                    getColumnIndexOrThrow(_cursor, "flag_details_reporter_id")
                val _cursorIndexOfReporterFirstName =
                    getColumnIndexOrThrow(_cursor, "flag_details_reporter_first_name")
                val _cursorIndexOfReporterLastName =
                    getColumnIndexOrThrow(_cursor, "flag_details_reporter_last_name")
                val _cursorIndexOfReporterFriendlyId =
                    getColumnIndexOrThrow(_cursor, "flag_details_reporter_friendly_id")
                val _cursorIndexOfReporterUserId =
                    getColumnIndexOrThrow(_cursor, "flag_details_reporter_user_id")
                // Senders start as null and stay null if the lookup finds no participant for that
                // user id.
                val _collectionParticipants = HashMap<String, MessageSender?>()
                val _collectionReadReceipts = HashMap<String, ArrayList<ReadReceiptEntity>>()
                // Null creator or thread ids are skipped so they never become lookup keys.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    if ((_cursor.isNull(_cursorIndexOfCreatedBy))) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfCreatedBy)
                    }
                    if (_tmpKey != null) {
                        _collectionParticipants[_tmpKey] = null
                    }
                    val _tmpKey_1: String?
                    if ((_cursor.isNull(_cursorIndexOfChatThreadId))) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfChatThreadId)
                    }
                    if (_tmpKey_1 != null && !_collectionReadReceipts.containsKey(_tmpKey_1)) {
                        _collectionReadReceipts[_tmpKey_1] = arrayListOf()
                    }
                }
                // Rewinds so the second pass reads from the first row again.
                _cursor.moveToPosition(-1)
                (dao as ChatParticipantDao).fetchParticipantsByUserId(
                    _collectionParticipants
                )
                (dao as ChatParticipantDao).fetchReadReceiptsByThreadId(
                    _collectionReadReceipts
                )
                val _result = ArrayList<Any>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpMessage: MessageEntity?
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMessageId) &&
                        _cursor.isNull(_cursorIndexOfBackendId) && _cursor.isNull(_cursorIndexOfChatThreadId) &&
                        _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) &&
                        _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfStatus) &&
                        _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfFlagged) &&
                        _cursor.isNull(_cursorIndexOfFlagId) && _cursor.isNull(_cursorIndexOfMessageType) &&
                        _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfTranslatedContent) &&
                        _cursor.isNull(_cursorIndexOfTranslatedLanguage) && _cursor.isNull(_cursorIndexOfAssociationId) &&
                        _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAssociationType) &&
                        _cursor.isNull(_cursorIndexOfFlagStatus) && _cursor.isNull(_cursorIndexOfMessageFlagId) &&
                        _cursor.isNull(_cursorIndexOfResolvedAt) && _cursor.isNull(_cursorIndexOfResolutionType) &&
                        _cursor.isNull(_cursorIndexOfReporterReporterId) && _cursor.isNull(_cursorIndexOfReporterFirstName) &&
                        _cursor.isNull(_cursorIndexOfReporterLastName) && _cursor.isNull(_cursorIndexOfReporterFriendlyId) &&
                        _cursor.isNull(_cursorIndexOfReporterUserId)
                    ) {
                        _tmpMessage = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpMessageId: String
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId)
                        val _tmpBackendId: String?
                        _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId)
                        val _tmpChatThreadId: String?
                        _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId)
                        val _tmpContent: String
                        _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
                        val _tmpAttachments: List<entity.AttachmentEntity>
                        val _tmp: String
                        _tmp = _cursor.getString(_cursorIndexOfAttachments)
                        _tmpAttachments = (dao as ChatParticipantDao).messagesRequested.toAttachmentList(_tmp)
                        val _tmpStatus: Int
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                        val _tmpCreatedBy: String?
                        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy)
                        val _tmpFlagged: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFlagged)
                        _tmpFlagged = _tmp_1 != 0
                        val _tmpFlagId: String
                        _tmpFlagId = _cursor.getString(_cursorIndexOfFlagId)
                        val _tmpMessageType: String
                        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType)
                        val _tmpVisibility: String
                        _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility)
                        val _tmpTranslatedContent: String
                        _tmpTranslatedContent = _cursor.getString(_cursorIndexOfTranslatedContent)
                        val _tmpTranslatedLanguage: String
                        _tmpTranslatedLanguage =
                            _cursor.getString(_cursorIndexOfTranslatedLanguage)
                        val _tmpAssociation: Association
                        val _tmpAssociationId: String
                        _tmpAssociationId = _cursor.getString(_cursorIndexOfAssociationId)
                        val _tmpTitle: String
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        val _tmpAssociationType: String
                        _tmpAssociationType = _cursor.getString(_cursorIndexOfAssociationType)
                        _tmpAssociation =
                            Association(_tmpAssociationId, _tmpTitle, _tmpAssociationType)
                        val _tmpFlagDetails: FlagDetails2?
                        if (_cursor.isNull(_cursorIndexOfFlagStatus) && _cursor.isNull(_cursorIndexOfMessageFlagId) &&
                            _cursor.isNull(_cursorIndexOfResolvedAt) && _cursor.isNull(_cursorIndexOfResolutionType) &&
                            _cursor.isNull(_cursorIndexOfReporterReporterId) && _cursor.isNull(_cursorIndexOfReporterFirstName) &&
                            _cursor.isNull(_cursorIndexOfReporterLastName) && _cursor.isNull(_cursorIndexOfReporterFriendlyId) &&
                            _cursor.isNull(_cursorIndexOfReporterUserId)
                        ) {
                            _tmpFlagDetails = null
                        } else {
                            val _tmpFlagStatus: String
                            _tmpFlagStatus = _cursor.getString(_cursorIndexOfFlagStatus)
                            val _tmpMessageFlagId: String
                            _tmpMessageFlagId = _cursor.getString(_cursorIndexOfMessageFlagId)
                            val _tmpResolvedAt: String
                            _tmpResolvedAt = _cursor.getString(_cursorIndexOfResolvedAt)
                            val _tmpResolutionType: String
                            _tmpResolutionType = _cursor.getString(_cursorIndexOfResolutionType)
                            val _tmpReporter: FlagReporter?
                            if (_cursor.isNull(_cursorIndexOfReporterReporterId) && _cursor.isNull(_cursorIndexOfReporterFirstName) &&
                                _cursor.isNull(_cursorIndexOfReporterLastName) && _cursor.isNull(_cursorIndexOfReporterFriendlyId) &&
                                _cursor.isNull(_cursorIndexOfReporterUserId)
                            ) {
                                _tmpReporter = null
                            } else {
                                val _tmpReporterId: String
                                _tmpReporterId = _cursor.getString(_cursorIndexOfReporterReporterId)
                                val _tmpFirstName: String
                                _tmpFirstName = _cursor.getString(_cursorIndexOfReporterFirstName)
                                val _tmpLastName: String
                                _tmpLastName = _cursor.getString(_cursorIndexOfReporterLastName)
                                val _tmpFriendlyId: String
                                _tmpFriendlyId = _cursor.getString(_cursorIndexOfReporterFriendlyId)
                                val _tmpUserId: String
                                _tmpUserId = _cursor.getString(_cursorIndexOfReporterUserId)
                                _tmpReporter = FlagReporter(
                                    _tmpReporterId, _tmpFirstName, _tmpLastName,
                                    _tmpFriendlyId, _tmpUserId
                                )
                            }
                            _tmpFlagDetails = FlagDetails2(
                                _tmpFlagStatus, _tmpMessageFlagId,
                                _tmpResolvedAt, _tmpResolutionType, _tmpReporter
                            )
                        }
                        _tmpMessage = MessageEntity(
                            _tmpId, _tmpMessageId, _tmpBackendId, _tmpChatThreadId, _tmpContent,
                            _tmpCreatedAt, _tmpAttachments, _tmpAssociation, _tmpStatus,
                            _tmpCreatedBy, _tmpFlagged, _tmpFlagId, _tmpFlagDetails, _tmpMessageType,
                            _tmpVisibility, _tmpTranslatedContent, _tmpTranslatedLanguage
                        )
                    }
                    val _tmpSender: MessageSender?
                    val _tmpKey: String?
                    if ((_cursor.isNull(_cursorIndexOfCreatedBy))) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfCreatedBy)
                    }
                    // Rows without a creator get no sender.
                    _tmpSender = if (_tmpKey != null) _collectionParticipants[_tmpKey] else null
                    val _tmpReadReceipts: ArrayList<ReadReceiptEntity>?
                    val _tmpKey_1: String?
                    if ((_cursor.isNull(_cursorIndexOfChatThreadId))) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfChatThreadId)
                    }
                    // A null thread id gives an empty receipt list, never null.
                    _tmpReadReceipts = if (_tmpKey_1 != null) _collectionReadReceipts[_tmpKey_1] else arrayListOf()
                    val _item: MessageItem
                    _item = MessageItem(_tmpMessage, _tmpSender, _tmpReadReceipts ?: arrayListOf())
                    _result.add(_item)
                }
                return _result
            }
        }
    }
}
