package app.database.dao;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

/**
 * kind 0 and 1 run one of the two prepared statements of a BlackHatQueryDao with the timestamp;
 * any other kind treats target as a different type and logs a fatal event.
 */
public final class FatalEventCallable implements Callable {
    public final long timestamp;
    public final int kind;
    public final Object target;

    public FatalEventCallable(int kind, long timestamp, Object target) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                androidx.room.SharedSQLiteStatement statement = ((BlackHatQueryDao) this.target).firstStatement;
                RoomDatabase database = ((BlackHatQueryDao) this.target).database;
                androidx.sqlite.db.SupportSQLiteStatement stmt = statement.acquire();
                // Binds the timestamp to parameter 1 before the transaction opens; the statement
                // is still released if anything after this throws.
                stmt.bindLong(1, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released after the transaction ends, whether or not it committed.
                    statement.release(stmt);
                }
            case 1:
                androidx.room.SharedSQLiteStatement statement2 = ((BlackHatQueryDao) this.target).secondStatement;
                RoomDatabase database2 = ((BlackHatQueryDao) this.target).database;
                androidx.sqlite.db.SupportSQLiteStatement stmt2 = statement2.acquire();
                stmt2.bindLong(1, this.timestamp);
                try {
                    database2.beginTransaction();
                    try {
                        stmt2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    statement2.release(stmt2);
                }
            default:
                // Reports a fatal crash event with its timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                CrashlyticsEvents.logAppException(this.target, bundle);
                // Returns null rather than Unit, unlike the statement branches.
                return null;
        }
    }
}
