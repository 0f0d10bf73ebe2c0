package app.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.notification.entity.NotificationDeviceEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.branelor.db.BlackHatDb;

/** Room DAO for the notification device rows (table device) of the app database. */
public final class AnnouncementUseCase {
    public final RoomDatabase database;
    public final EntityStatementAdapter entityAdapter;
    public final EntityStatementAdapter statementAdapter;

    public AnnouncementUseCase(BlackHatDb database) {
        this.database = database;
        this.entityAdapter = new EntityStatementAdapter(database, 0);
        this.statementAdapter = new EntityStatementAdapter(database, 1);
    }

    /** Writes every column of the stored device row with the entity's id, in a transaction. */
    public static Object execute(AnnouncementUseCase dao, NotificationDeviceEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(dao.database, true, () -> {
            dao.statementAdapter.handle(entity);
            return Unit.INSTANCE;
        }, continuation);
    }
}
