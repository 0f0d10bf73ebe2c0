package app.chat.dao;

import app.database.dao.EntityInsertAdapter;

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
}
