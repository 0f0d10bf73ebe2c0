package app.database.dao;

import androidx.room.RoomDatabase;

import com.branelor.db.BlackHatDb;

/**
 * Room DAO for the notification groups of the app database; its two statements check (first) and
 * uncheck (second) the group whose id is bound to parameter 1.
 */
public final class BlackHatQueryDao {
    public final RoomDatabase database;
    public final AppSqlStatement firstStatement;
    public final AppSqlStatement secondStatement;

    public BlackHatQueryDao(BlackHatDb database) {
        this.database = database;
        this.firstStatement = new AppSqlStatement(database, 3);
        this.secondStatement = new AppSqlStatement(database, 4);
    }
}
