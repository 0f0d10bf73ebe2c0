package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

/**
 * Binds value to parameter 1 of one of the DAO's two statements and executes it in a transaction;
 * kind 0 picks the first, any other kind the second.
 */
public final class TimestampDaoCallable implements Callable {
    public final long value;
    public final int kind;
    public final BlackHatCommandDao dao;

    public TimestampDaoCallable(BlackHatCommandDao dao, long value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                androidx.room.SharedSQLiteStatement statement = this.dao.firstStatement;
                RoomDatabase database = this.dao.database;
                androidx.sqlite.db.SupportSQLiteStatement query = statement.acquire();
                // The statement is acquired and bound before the transaction starts, so the outer
                // finally must still release it if opening the transaction fails.
                query.bindLong(1, this.value);
                try {
                    database.beginTransaction();
                    try {
                        query.executeUpdateDelete();
                        // Commits only after execution succeeds; an exception leaves the
                        // transaction to be ended uncommitted.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(query);
                }
            default:
                androidx.room.SharedSQLiteStatement lastSyncedGeneration = this.dao.secondStatement;
                RoomDatabase lastSyncedDatabase = this.dao.database;
                androidx.sqlite.db.SupportSQLiteStatement lastSyncedStmt = lastSyncedGeneration.acquire();
                lastSyncedStmt.bindLong(1, this.value);
                try {
                    lastSyncedDatabase.beginTransaction();
                    try {
                        lastSyncedStmt.executeUpdateDelete();
                        lastSyncedDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        lastSyncedDatabase.endTransaction();
                    }
                } finally {
                    lastSyncedGeneration.release(lastSyncedStmt);
                }
        }
    }
}
