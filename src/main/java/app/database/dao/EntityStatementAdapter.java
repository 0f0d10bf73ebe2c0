/*
 * Builds the one SQL statement that Room runs for a device row, and binds an entity's fields into
 * it. kind fixes both the statement and how many parameters bind fills, so the two methods must
 * agree.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.notification.entity.NotificationDeviceEntity;

/**
 * Delete or update adapter of the device table: kind 0 deletes the row with the entity's id, any
 * other kind writes every column of the row with the entity's id.
 */
public final class EntityStatementAdapter extends EntityDeletionOrUpdateAdapter<NotificationDeviceEntity> {
    public final int kind;

    public EntityStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `device` WHERE `id` = ?";
        }
        // The id is bound twice: at 1 as the new value and at 8 in the WHERE clause, so the row
        // keeps its id. OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `device` SET `id` = ?,`fcm_token` = ?,`sync_server` = ?,`phone_uuid` = ?,`sku` = ?,`device_id` = ?,`receive_notifications` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, NotificationDeviceEntity entity) {
        statement.bindLong(1, entity.getId());
        // A delete has only the one placeholder, so binding stops after the id.
        if (kind == 0) {
            return;
        }
        statement.bindString(2, entity.getFcmToken());
        statement.bindLong(3, entity.getSyncWithServer() ? 1L : 0L);
        bindText(statement, 4, entity.getPhoneUUID());
        bindText(statement, 5, entity.getSku());
        statement.bindLong(6, entity.getDeviceId());
        statement.bindLong(7, entity.getReceiveNotifications() ? 1L : 0L);
        statement.bindLong(8, entity.getId());
    }

    /**
     * Nullable text columns go through here, since bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
