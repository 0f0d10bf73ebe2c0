package app.database.dao;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import z3.w_2;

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
                jh.e_2 statement = ((BlackHatQueryDao) this.target).firstStatement;
                w_2 database = ((BlackHatQueryDao) this.target).database;
                I3.k_2 stmt = statement.a();
                // Binds the timestamp to parameter 1 before the transaction opens; the statement
                // is still released if anything after this throws.
                stmt.H(this.timestamp, 1);
                try {
                    database.c();
                    try {
                        stmt.f();
                        database.o();
                        return Unit.INSTANCE;
                    } finally {
                        database.j();
                    }
                } finally {
                    // Released after the transaction ends, whether or not it committed.
                    statement.i(stmt);
                }
            case 1:
                jh.e_2 statement2 = ((BlackHatQueryDao) this.target).secondStatement;
                w_2 database2 = ((BlackHatQueryDao) this.target).database;
                I3.k_2 stmt2 = statement2.a();
                stmt2.H(this.timestamp, 1);
                try {
                    database2.c();
                    try {
                        stmt2.f();
                        database2.o();
                        return Unit.INSTANCE;
                    } finally {
                        database2.j();
                    }
                } finally {
                    statement2.i(stmt2);
                }
            default:
                // Reports a fatal crash event with its timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((Dh.p_2) this.target).k.u(bundle);
                // Returns null rather than Unit, unlike the statement branches.
                return null;
        }
    }
}
