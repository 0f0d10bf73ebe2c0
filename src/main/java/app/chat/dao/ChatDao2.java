package app.chat.dao;

import app.database.dao.EntityInsertAdapter;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import chat.RemoteKeys;

import com.branelor.chat.provider.repository.local.MessagesListDB;

import androidx.room.RoomDatabase;

public final class ChatDao2 {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final ChatUpdateStatement updateStatement;

    /**
     * Type 2 selects the remote_keys delete in ChatUpdateStatement. The value 16 is passed
     * straight to EntityInsertAdapter.
     */
    public ChatDao2(MessagesListDB database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(database, 16);
        updateStatement = new ChatUpdateStatement(database, 2);
    }

    /** Stores the paging keys of a thread, replacing the previous ones. */
    public void insert(RemoteKeys keys) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(keys);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The paging keys of a thread, or null when none are stored. */
    public RemoteKeys loadByThread(String threadId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE threadId = ?", 1);
        query.bindString(1, threadId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int nextKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
            int previousKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previousKey");
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new RemoteKeys(cursor.getString(threadIdIndex),
                    cursor.isNull(nextKeyIndex) ? null : cursor.getString(nextKeyIndex),
                    cursor.isNull(previousKeyIndex) ? null : cursor.getString(previousKeyIndex));
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void deleteByThread(String threadId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindString(1, threadId);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
    }
}
