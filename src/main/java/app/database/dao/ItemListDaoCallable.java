package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * kind 0 runs a query over the list and returns its result; any other kind inserts the list; both
 * in one transaction.
 */
public final class ItemListDaoCallable implements Callable {
    public final int kind;
    public final List items;
    public final BlackHatCommandDao dao;

    public ItemListDaoCallable(BlackHatCommandDao dao, List list, int i) {
        this.kind = i;
        this.dao = dao;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.dao.database.beginTransaction();
                try {
                    List query = this.dao.queryDao.insertAndReturnIdsList(this.items);
                    // The query result is returned only after the transaction is marked
                    // successful, so a failed query returns nothing.
                    this.dao.database.setTransactionSuccessful();
                    return query;
                } finally {
                    this.dao.database.endTransaction();
                }
            default:
                this.dao.database.beginTransaction();
                try {
                    // The cast requires an ArrayList; any other List type throws before inserting.
                    this.dao.insertDao.insert((ArrayList) this.items);
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
        }
    }
}
