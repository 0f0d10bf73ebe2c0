package app.database.dao;

import app.notification.entity.NotificationDeviceEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one write on the entity inside a transaction; kind 0 deletes, any other value binds and
 * executes the statement adapter.
 */
public final class DaoWriteCallable implements Callable {
    public final NotificationDeviceEntity entity;
    public final int kind;
    public final AnnouncementUseCase dao;

    public DaoWriteCallable(AnnouncementUseCase dao, NotificationDeviceEntity entity, int i) {
        this.kind = i;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.dao.database.beginTransaction();
                try {
                    this.dao.entityAdapter.handle(this.entity);
                    // The transaction is marked successful only after the write returns; an
                    // exception skips this, so j() ends it without committing.
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            default:
                this.dao.database.beginTransaction();
                try {
                    EntityStatementAdapter adapter = this.dao.statementAdapter;
                    androidx.sqlite.db.SupportSQLiteStatement stmt = adapter.acquire();
                    try {
                        adapter.bind(stmt, this.entity);
                        stmt.executeUpdateDelete();
                    } finally {
                        // The statement is handed back even when binding or execution throws.
                        adapter.release(stmt);
                    }
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
        }
    }
}
