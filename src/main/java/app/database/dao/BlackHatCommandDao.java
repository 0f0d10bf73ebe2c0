package app.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.branelor.db.BlackHatDb;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the schools table of the app database; its two statements check (first) and
 * uncheck (second) the school whose id is bound to parameter 1.
 */
public final class BlackHatCommandDao {
    public final RoomDatabase database;
    public final AppSqlStatement firstStatement;
    public final AppSqlStatement secondStatement;
    /** Inserts schools that are not stored yet; the returned row id is -1 for a stored one. */
    public final EntityInsertAdapter queryDao;
    /** Inserts schools, replacing a stored row with the same id. */
    public final EntityInsertAdapter insertDao;

    public BlackHatCommandDao(BlackHatDb database) {
        this.database = database;
        this.firstStatement = new AppSqlStatement(database, 5);
        this.secondStatement = new AppSqlStatement(database, 6);
        this.queryDao = new EntityInsertAdapter(database, 21, false);
        this.insertDao = new EntityInsertAdapter(database, 21, true);
    }

    /** Stores the schools in one transaction, replacing stored rows with the same ids. */
    public static Object execute(BlackHatCommandDao dao, List list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(dao.database, true, () -> {
            dao.insertDao.insert(list);
            return Unit.INSTANCE;
        }, continuation);
    }
}
