package com.branelor.db;

import app.database.dao.AnnouncementUseCase;
import app.database.dao.BlackHatQueryDao;
import app.database.dao.BlackHatCommandDao;

import androidx.room.RoomDatabase;

/**
 * Room database exposing three DAOs; Room generates the implementation of these getters.
 */
public abstract class BlackHatDb extends RoomDatabase {
    public abstract AnnouncementUseCase entryDao();

    public abstract BlackHatQueryDao queryDao();

    public abstract BlackHatCommandDao commandDao();
}
