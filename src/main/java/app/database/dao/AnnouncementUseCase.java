package app.database.dao;

import androidx.room.RoomDatabase;

import com.branelor.db.BlackHatDb;

/** Room DAO for the notification device rows (table device) of the app database. */
public final class AnnouncementUseCase {
    public final RoomDatabase database;

    public AnnouncementUseCase(BlackHatDb database) {
        this.database = database;
    }
}
