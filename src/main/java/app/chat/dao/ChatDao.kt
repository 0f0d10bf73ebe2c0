package app.chat.dao

import app.database.dao.AppSqlStatement
import app.database.dao.EntityInsertAdapter
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import androidx.room.util.recursiveFetchHashMap
import android.database.Cursor
import androidx.room.util.appendPlaceholders
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.google.android.gms.internal.measurement.D1_2
import app.calendar.ui.CallbackDispatcher
import app.chat.util.Latch
import entity.ChatThreadItem
import entity.MessageSender
import chat.ChatEntity
import db.ThreadParticipantCrossRef
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import androidx.room.RoomDatabase

/**
 * Data access for chat threads and their participants on the messages database.
 */
class ChatDao(db: MessagesListDB) {
    val jsonConverter: Latch = Latch(0)
    val database: RoomDatabase = db
    val updateAdapter: EntityInsertAdapter = EntityInsertAdapter(database, 11)
    val deleteAdapter: EntityInsertAdapter = EntityInsertAdapter(database, 12, false)
    /**
     * Passes itself so the adapter can reach jsonConverter when serializing wards.
     */
    val insertionAdapter: ChatInsertionAdapter = ChatInsertionAdapter(this, db, 0)

    init {
        AppSqlStatement(database, 27)
    }

    /**
     * Fills each thread id's list in map with its participants; map entries are mutated in place
     * and keys with no match keep an empty list.
     */
    fun attachParticipants(map: HashMap<String, ArrayList<MessageSender>>) {

        val keySet: MutableSet<String> = map.keys
        // An empty key set would produce an IN () clause, so it returns before building SQL.
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in batches
        if (map.size > 999) {
            recursiveFetchHashMap(
                map, true, CallbackDispatcher(
                    9,
                    this
                )
            )
            return
        }
        val _stringBuilder: StringBuilder = D1_2.o("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`threadId` AS `threadId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,`ParticipantEntity`.`translateMessages` AS `translateMessages`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (")
        val _inputSize: Int = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // One bound argument per thread id, starting at index 1.
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        for (_item: String in keySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex ++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            // Column positions follow the SELECT list order; changing that order breaks these
            // indexes.
            val _itemUserId: Int = 0
            val _itemThreadId = 1
            val _itemParticipantId = 2
            val _itemFirstName = 3
            val _itemLastName = 4
            val _itemEmail = 5
            val _itemAvatarUrl = 6
            val _itemType = 7
            val _itemWards = 8
            val _itemTranslateMessages = 9
            val _itemChatThreadId = 10
            while (_cursor.moveToNext()) {
                // The last column is the junction thread id, used to find the list to append to.
                val _tmpKey: String = _cursor.getString(_itemChatThreadId)
                val _tmpRelation: ArrayList<MessageSender>? = map[_tmpKey]
                // Rows for threads not in the map are ignored.
                if (_tmpRelation != null) {
                    val _item_1: MessageSender
                    val _tmpUserId: String
                    _tmpUserId = _cursor.getString(_itemUserId)
                    val _tmpThreadId: String?
                    _tmpThreadId = _cursor.getString(_itemThreadId)
                    val _tmpParticipantId: String
                    _tmpParticipantId = _cursor.getString(_itemParticipantId)
                    val _tmpFirstName: String
                    _tmpFirstName = _cursor.getString(_itemFirstName)
                    val _tmpLastName: String
                    _tmpLastName = _cursor.getString(_itemLastName)
                    val _tmpEmail: String?
                    _tmpEmail = _cursor.getString(_itemEmail)
                    val _tmpAvatarUrl: String?
                    _tmpAvatarUrl = _cursor.getString(_itemAvatarUrl)
                    val _tmpType: String
                    _tmpType = _cursor.getString(_itemType)
                    val _tmpWards: String
                    _tmpWards = _cursor.getString(_itemWards)
                    val _tmpTranslateMessages: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_itemTranslateMessages)
                    _tmpTranslateMessages = _tmp != 0
                    _item_1 = MessageSender(
                        _tmpUserId,
                        _tmpThreadId,
                        _tmpParticipantId,
                        _tmpFirstName,
                        _tmpLastName,
                        _tmpEmail,
                        _tmpAvatarUrl,
                        _tmpType,
                        _tmpWards,
                        _tmpTranslateMessages
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        }
        finally {
            _cursor.close()
        }
    }

    /** Stores chats with their participants in one transaction, replacing rows with the same id. */
    suspend fun insertAll(chats: List<ChatEntity>, participants: List<MessageSender>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(chats)
                updateAdapter.insert(participants)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Links participants to chats; links that already exist are kept. */
    suspend fun insertCrossRefs(crossRefs: List<ThreadParticipantCrossRef>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deleteAdapter.insert(crossRefs)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** The stored chat [threadId] names, read as the list reads its rows (participants attached); null when none is stored. */
    fun attachParticipants(threadId: String): ChatEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId = ?", 1)
        statement.bindString(1, threadId)
        try {
            return query(database, statement, false, null).use { cursor ->
                (ChatPagingSource(this, statement, database, arrayOf(), 0).convertRows(cursor).firstOrNull() as ChatThreadItem?)?.chat
            }
        } finally {
            statement.release()
        }
    }

    /** Writes [chat]'s unread flag and count to its stored row. */
    fun updateUnreadCountDatetime(chat: ChatEntity) {
        val statement = database.compileStatement("UPDATE chats SET unread_messages = ?, unread_messages_count = ? WHERE chatThreadId = ?")
        statement.bindLong(1, if (chat.unreadMessages) 1L else 0L)
        statement.bindLong(2, chat.unreadMessagesCount.toLong())
        statement.bindString(3, chat.id)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }
}
