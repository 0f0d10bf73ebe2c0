package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.MessageEntity;

/**
 * Delete adapter whose table is chosen by type; type 4 (and any other) deletes a stored chat
 * message by its row id.
 */
public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int type;

    public EntityDeleteAdapter(RoomDatabase database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        statement.bindLong(1, ((MessageEntity) value).getId());
    }
}
