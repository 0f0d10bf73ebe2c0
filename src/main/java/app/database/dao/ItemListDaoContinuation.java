package app.database.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended BlackHatCommandDao.execute call between resumptions.
 */
public final class ItemListDaoContinuation extends ContinuationImpl {
    public BlackHatCommandDao dao;

    public List items;

    public int label;

    public Object result;

    public final BlackHatCommandDao owner;

    public ItemListDaoContinuation(BlackHatCommandDao dao, Continuation continuation) {
        super(continuation);
        this.owner = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags re-entry into the suspended execute call.
        this.label |= Integer.MIN_VALUE;
        return BlackHatCommandDao.execute(this.owner, null, this);
    }
}
