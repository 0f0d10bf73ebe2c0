package app.chat.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import entity.MessageSender as ParticipantEntity
import entity.MessageEntity
import entity.MessageItem
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import java.util.concurrent.Callable
import app.chat.entity.ReadReceiptEntity
import app.chat.util.Latch
import app.database.dao.AppSqlStatement
import app.database.dao.EntityDeleteAdapter
import app.database.dao.EntityInsertAdapter
import com.branelor.chat.provider.repository.local.MessagesListDB

/**
 * Room DAO for chat participants, read receipts and messages. The three fetch methods fill maps
 * whose keys were put in beforehand by the caller.
 */
class ChatParticipantDao(database: MessagesListDB) {
    @JvmField val database: RoomDatabase = database
    @JvmField val participantsRequested = Latch(1)
    @JvmField val messagesRequested = Latch(0)
    val chatInsertAdapter = ChatInsertionAdapter(this, database, 1)
    val firstInsertAdapter = EntityInsertAdapter(database, 13)
    val secondInsertAdapter = EntityInsertAdapter(database, 14, false)
    val thirdInsertAdapter = EntityInsertAdapter(database, 15, false)
    val deleteAdapter = EntityDeleteAdapter(database, 4)
    val firstStatement = AppSqlStatement(database, 28)
    val secondStatement = AppSqlStatement(database, 29)
    val firstChatStatement = ChatUpdateStatement(database, 0)
    val secondChatStatement = ChatUpdateStatement(database, 1)

    /**
     * Fills each entry of map with the participant whose userId matches the key. Keys with no
     * matching row keep their existing value.
     */
    fun fetchParticipantsByUserId(map: HashMap<String, ParticipantEntity?>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            recursiveFetchHashMap(map, false, RelationFetcher(this, 1))
            return
        }
        // Columns are read by position 0..9 below, so this select list must keep this exact order.
        val builder = StringBuilder("SELECT `userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages` FROM `ParticipantEntity` WHERE `userId` IN (")
        val size = keys.size
        appendPlaceholders(builder, size)
        val sql = builder.append(")").toString()
        val statement = RoomSQLiteQuery.acquire(sql, size)
        var argIndex = 1
        for (key in keys) {
            statement.bindString(argIndex, key)
            argIndex++
        }
        val cursor = query(database, statement, false, null)
        try {
            // If the key column is absent, the method returns and leaves every map value
            // untouched.
            val keyIndex = getColumnIndex(cursor, "userId")
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getString(keyIndex)
                // Rows are only mapped for requested keys. If two rows share a userId, the later
                // row overwrites the earlier one.
                if (map.containsKey(key)) {
                    val userId = cursor.getString(0)
                    val threadId = cursor.getString(1)
                    val participantId = cursor.getString(2)
                    val firstName = cursor.getString(3)
                    val lastName = cursor.getString(4)
                    val email = cursor.getString(5)
                    val avatarUrl = cursor.getString(6)
                    val type = cursor.getString(7)
                    val wards = cursor.getString(8)
                    // The boolean is stored as an integer, and any non-zero value reads as true.
                    val translateMessages = cursor.getInt(9) != 0
                    map[key] = ParticipantEntity(
                        userId, threadId, participantId, firstName, lastName, email, avatarUrl, type, wards,
                        translateMessages
                    )
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Appends participants to the list for each chat thread id, joining through
     * ParticipantChatThreadCrossRef.
     */
    fun fetchParticipantsByThreadId(map: HashMap<String, ArrayList<ParticipantEntity>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Passing true tells the chunking helper that the map values are lists.
            recursiveFetchHashMap(map, true, RelationFetcher(this, 0))
            return
        }
        // The junction's chatThreadId is selected last as column 10, after the ten participant
        // columns at 0..9. A participant linked to several requested threads yields one row per
        // thread.
        val builder = StringBuilder("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`threadId` AS `threadId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,`ParticipantEntity`.`translateMessages` AS `translateMessages`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (")
        val size = keys.size
        appendPlaceholders(builder, size)
        val sql = builder.append(")").toString()
        val statement = RoomSQLiteQuery.acquire(sql, size)
        var argIndex = 1
        for (key in keys) {
            statement.bindString(argIndex, key)
            argIndex++
        }
        val cursor = query(database, statement, false, null)
        try {
            while (cursor.moveToNext()) {
                // column 10 is the junction's chatThreadId
                val participants = map[cursor.getString(10)]
                // Threads whose key has no list in the map are skipped, so callers must pre-seed
                // each key with an empty list.
                if (participants != null) {
                    val userId = cursor.getString(0)
                    val threadId = cursor.getString(1)
                    val participantId = cursor.getString(2)
                    val firstName = cursor.getString(3)
                    val lastName = cursor.getString(4)
                    val email = cursor.getString(5)
                    val avatarUrl = cursor.getString(6)
                    val type = cursor.getString(7)
                    val wards = cursor.getString(8)
                    val translateMessages = cursor.getInt(9) != 0
                    participants.add(
                        ParticipantEntity(
                            userId, threadId, participantId, firstName, lastName, email, avatarUrl, type, wards,
                            translateMessages
                        )
                    )
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Appends read receipts to the list for each thread id. As above, lists must already exist in
     * the map.
     */
    fun fetchReadReceiptsByThreadId(map: HashMap<String, ArrayList<ReadReceiptEntity>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            recursiveFetchHashMap(map, true, RelationFetcher(this, 2))
            return
        }
        // Columns are read by position: 0 thread, 1 message, 2 user, 3 timestamp.
        val builder = StringBuilder("SELECT `thread_id`,`message_id`,`user_id`,`read_at_timestamp` FROM `ReadReceiptEntity` WHERE `thread_id` IN (")
        val size = keys.size
        appendPlaceholders(builder, size)
        val sql = builder.append(")").toString()
        val statement = RoomSQLiteQuery.acquire(sql, size)
        var argIndex = 1
        for (key in keys) {
            statement.bindString(argIndex, key)
            argIndex++
        }
        val cursor = query(database, statement, false, null)
        try {
            val keyIndex = getColumnIndex(cursor, "thread_id")
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val readReceipts = map[cursor.getString(keyIndex)]
                if (readReceipts != null) {
                    val threadId = cursor.getString(0)
                    val messageId = cursor.getString(1)
                    val userId = cursor.getString(2)
                    val readAtTimestamp = cursor.getLong(3)
                    // The ReadReceiptEntity constructor takes the timestamp first, unlike the
                    // select order.
                    readReceipts.add(ReadReceiptEntity(readAtTimestamp, threadId, messageId, userId))
                }
            }
        } finally {
            cursor.close()
        }
    }

    suspend fun getMessage(messageId: String): MessageItem? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1)
        statement.bindString(1, messageId)
        val signal = CancellationSignal()
        val callable = MessagesQueryCallable(this, statement, 0)
        // This runs inside a transaction. The cancellation signal lets the query be aborted when
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, true, signal, callable) as MessageItem?
    }

    fun getParticipant(id: String): ParticipantEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ParticipantEntity WHERE userId == ?", 1)
        statement.bindString(1, id)
        // This is a blocking call and must not run inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // Unlike the relation fetchers, a missing column throws here instead of returning
            // quietly.
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val threadIdIndex = getColumnIndexOrThrow(cursor, "threadId")
            val participantIdIndex = getColumnIndexOrThrow(cursor, "participantId")
            val firstNameIndex = getColumnIndexOrThrow(cursor, "first_name")
            val lastNameIndex = getColumnIndexOrThrow(cursor, "last_name")
            val emailIndex = getColumnIndexOrThrow(cursor, "email")
            val avatarUrlIndex = getColumnIndexOrThrow(cursor, "avatar_url")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val wardsIndex = getColumnIndexOrThrow(cursor, "wards")
            val translateMessagesIndex = getColumnIndexOrThrow(cursor, "translateMessages")
            // Only the first row is used. The result is null when no participant has this id.
            return if (cursor.moveToFirst()) {
                val userId = cursor.getString(userIdIndex)
                val threadId = cursor.getString(threadIdIndex)
                val participantId = cursor.getString(participantIdIndex)
                val firstName = cursor.getString(firstNameIndex)
                val lastName = cursor.getString(lastNameIndex)
                val email = cursor.getString(emailIndex)
                val avatarUrl = cursor.getString(avatarUrlIndex)
                val type = cursor.getString(typeIndex)
                val wards = cursor.getString(wardsIndex)
                val translateMessages = cursor.getInt(translateMessagesIndex) != 0
                ParticipantEntity(
                    userId, threadId, participantId, firstName, lastName, email, avatarUrl, type, wards,
                    translateMessages
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            // The statement is returned to Room's pool only after the cursor is closed.
            statement.release()
        }
    }

    /** Adds a participant; an existing row with the same userId is kept. */
    suspend fun insert(participant: ParticipantEntity) {
        insertAll(listOf(participant))
    }

    suspend fun insertAll(participants: List<ParticipantEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                secondInsertAdapter.insert(participants)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Stores a message, replacing a row with the same id, and returns its row id. */
    suspend fun insertMessage(message: MessageEntity): Long =
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val id = chatInsertAdapter.insertAndReturnId(message)
                database.setTransactionSuccessful()
                id
            } finally {
                database.endTransaction()
            }
        })

    suspend fun insertMessages(messages: List<MessageEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                chatInsertAdapter.insert(messages)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Sets the flagged state of the message whose backend id is given. */
    suspend fun updateFlag(isFlagged: Boolean, backendId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = secondStatement.acquire()
            statement.bindLong(1, if (isFlagged) 1L else 0L)
            statement.bindString(2, backendId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                secondStatement.release(statement)
            }
        })
    }

    /** Stores a participant's read receipt for a thread, replacing the previous one. */
    suspend fun updateLastMessageReadAt(readAt: LastMessageReadAtDTO) {
        val receipt = ReadReceiptEntity(readAt.lastMessageReadAt ?: 0L, readAt.threadId.orEmpty(), null, readAt.userId.orEmpty())
        CoroutinesRoom.execute(database, true, app.chat.sync.SchoolQueryCallable(13, this, receipt))
    }

    /** Sets whether the chat shows the translate banner. */
    suspend fun translateMessage(chatThreadId: String, showTranslateBanner: Boolean) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = secondChatStatement.acquire()
            statement.bindLong(1, if (showTranslateBanner) 1L else 0L)
            statement.bindString(2, chatThreadId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                secondChatStatement.release(statement)
            }
        })
    }

    /** The thread's messages, newest first, paged by row offset. */
    @Suppress("UNCHECKED_CAST")
    fun getMessagesPagingSource(chatThreadId: String): androidx.paging.PagingSource<Int, MessageItem> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM MessageEntity WHERE chat_thread_id = ? ORDER BY created_at DESC", 1
        )
        statement.bindString(1, chatThreadId)
        return ChatPagingSource(
            this, statement, database, arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity"), 1
        ) as androidx.paging.PagingSource<Int, MessageItem>
    }
}
