package app.database.dao;

import androidx.room.RoomDatabase;

import com.branelor.db.BlackHatDb;

/**
 * Room DAO for the schools table of the app database; its two statements check (first) and
 * uncheck (second) the school whose id is bound to parameter 1.
 */
public final class BlackHatCommandDao {
    public final RoomDatabase database;
    public final AppSqlStatement firstStatement;
    public final AppSqlStatement secondStatement;

    public BlackHatCommandDao(BlackHatDb database) {
        this.database = database;
        this.firstStatement = new AppSqlStatement(database, 5);
        this.secondStatement = new AppSqlStatement(database, 6);
    }
}
