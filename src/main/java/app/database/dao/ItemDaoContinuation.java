package app.database.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended BlackHatQueryDao.execute call between resumptions.
 */
public final class ItemDaoContinuation extends ContinuationImpl {
    public List itemList;

    public int label;

    public Object result;

    public final BlackHatQueryDao owner;

    public BlackHatQueryDao itemDao;

    public ItemDaoContinuation(BlackHatQueryDao itemDao, Continuation continuation) {
        super(continuation);
        this.owner = itemDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags re-entry into the suspended execute call.
        this.label |= Integer.MIN_VALUE;
        return BlackHatQueryDao.execute(this.owner, null, this);
    }
}
