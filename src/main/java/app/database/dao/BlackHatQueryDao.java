package app.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.branelor.db.BlackHatDb;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the notification groups of the app database; its two statements check (first) and
 * uncheck (second) the group whose id is bound to parameter 1.
 */
public final class BlackHatQueryDao {
    public final RoomDatabase database;
    public final AppSqlStatement firstStatement;
    public final AppSqlStatement secondStatement;
    /** Inserts groups, replacing a stored row with the same id. */
    public final EntityInsertAdapter blackHatDao;
    /** Inserts groups, leaving a stored row with the same id as it is. */
    public final EntityInsertAdapter itemDao;

    public BlackHatQueryDao(BlackHatDb database) {
        this.database = database;
        this.firstStatement = new AppSqlStatement(database, 3);
        this.secondStatement = new AppSqlStatement(database, 4);
        this.blackHatDao = new EntityInsertAdapter(database, 20, true);
        this.itemDao = new EntityInsertAdapter(database, 20, false);
    }

    /** Stores the groups in one transaction, replacing stored rows with the same ids. */
    public static Object execute(BlackHatQueryDao dao, List list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(dao.database, true, () -> {
            dao.blackHatDao.insert(list);
            return Unit.INSTANCE;
        }, continuation);
    }
}
