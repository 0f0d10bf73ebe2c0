package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import z3.w_2;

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
                jh.e_2 statement = this.dao.firstStatement;
                w_2 database = this.dao.database;
                I3.k_2 query = statement.a();
                // The statement is acquired and bound before the transaction starts, so the outer
                // finally must still release it if opening the transaction fails.
                query.H(this.value, 1);
                try {
                    database.c();
                    try {
                        query.f();
                        // Commits only after execution succeeds; an exception leaves the
                        // transaction to be ended uncommitted.
                        database.o();
                        return Unit.INSTANCE;
                    } finally {
                        database.j();
                    }
                } finally {
                    statement.i(query);
                }
            default:
                jh.e_2 lastSyncedGeneration = this.dao.secondStatement;
                w_2 lastSyncedDatabase = this.dao.database;
                I3.k_2 lastSyncedStmt = lastSyncedGeneration.a();
                lastSyncedStmt.H(this.value, 1);
                try {
                    lastSyncedDatabase.c();
                    try {
                        lastSyncedStmt.f();
                        lastSyncedDatabase.o();
                        return Unit.INSTANCE;
                    } finally {
                        lastSyncedDatabase.j();
                    }
                } finally {
                    lastSyncedGeneration.i(lastSyncedStmt);
                }
        }
    }
}
