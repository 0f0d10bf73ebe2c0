package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the list in one transaction; kind 0 uses blackHatDao, any other value uses itemDao.
 */
public final class ItemDaoCallable implements Callable {
    public final List itemList;
    public final int kind;
    public final BlackHatQueryDao dao;

    public ItemDaoCallable(BlackHatQueryDao dao, List list, int i) {
        this.kind = i;
        this.dao = dao;
        this.itemList = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.dao.database.beginTransaction();
                try {
                    // The cast requires an ArrayList for kind 0; any other List type throws
                    // ClassCastException before anything is written.
                    this.dao.blackHatDao.insert((ArrayList) this.itemList);
                    // Commits only if the insert returned; on an exception the finally block ends
                    // the transaction uncommitted.
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            default:
                this.dao.database.beginTransaction();
                try {
                    this.dao.itemDao.insert(this.itemList);
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
        }
    }
}
